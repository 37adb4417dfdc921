/*
 * A list of per-item W3C validation results under one title, whose error and warning totals are
 * sums over its entries. Results order by total errors, then total warnings, then title.
 */
package com.calnobex.factors.data;

import com.calnobex.factors.IFactorParser;

import java.util.ArrayList;

public class ValidatorCSSW3OrgResult extends ArrayList<ValidatorW3OrgResult> implements ValidatorResult<ValidatorCSSW3OrgResult> {

    /**
     * One shared instance titled with IFactorParser.NA_DATA; since it is a mutable list, anything
     * added to it is visible to every user.
     */
    public static final ValidatorCSSW3OrgResult NA = new ValidatorCSSW3OrgResult(IFactorParser.NA_DATA);

    public String title;

    public ValidatorCSSW3OrgResult(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Null sorts before any value; two nulls are equal.
     */
    private int compareNullable(Comparable o1, Comparable o2) {
        if(o1 == null && o2 == null) {
            return 0;
        } else if(o1 == null) {
            return -1;
        } else if(o2 == null) {
            return 1;
        }
        return o1.compareTo(o2);
    }

    @Override
    public int compareTo(ValidatorCSSW3OrgResult o) {
        if(o == null) {
            return 1;
        }

        int result = compareNullable(this.getErrorCount(), o.getErrorCount());
        if (result == 0) {
            result = compareNullable(this.getWarningCount(), o.getWarningCount());
            if (result == 0) {
                result = compareNullable(this.title, o.title);
            }
        }
        return result;
    }

    @Override
    public Integer getErrorCount() {
        // Entries reporting a null count add 0, so an empty list totals 0 and the result is never
        // null; for example counts 2, null and 3 give 5.
        int count = 0;
        for (ValidatorW3OrgResult vr : this) {
            Integer vrCount = vr.getErrorCount();
            count += vrCount != null ? vrCount : 0;
        }
        return count;
    }

    @Override
    public Integer getWarningCount() {
        int count = 0;
        for (ValidatorW3OrgResult vr : this) {
            Integer vrCount = vr.getWarningCount();
            count += vrCount != null ? vrCount : 0;
        }
        return count;
    }
}
