/*
 * Holds one validation outcome as a title plus error and warning counts, with an optional HTML5
 * flag. compareTo orders results by errors, then warnings, then title, with null values sorting
 * first, while equals and hashCode look only at the two counts. The four static strings are built
 * once at class load by passing constants through decode, and createNoAvailableResult uses one of
 * them as its title.
 */
package com.calnobex.factors.data;

import java.io.Serializable;
import java.util.Objects;

public class ValidatorW3OrgResult implements ValidatorResult<ValidatorW3OrgResult>, Serializable {
    public static final String ABORT_STATUS;
    public static final String VALID_STATUS;
    public static final String NOT_AVAILABLE_STATUS;
    private String title = "";
    private Integer errorCount;
    private Integer warningCount;
    /**
     * Stays null until setHtml5Type is called; that setter returns this so it can be chained after
     * the constructor.
     */
    private Boolean html5Type = null;


    public ValidatorW3OrgResult(String title, Integer errorCount, Integer warningCount) {
        this.title = title;
        this.errorCount = errorCount;
        this.warningCount = warningCount;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Integer getErrorCount() {
        return errorCount;
    }

    @Override
    public Integer getWarningCount() {
        return warningCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    public void setWarningCount(Integer warningCount) {
        this.warningCount = warningCount;
    }

    public Boolean isHtml5Type() {
        return html5Type;
    }

    public ValidatorW3OrgResult setHtml5Type(Boolean html5Type) {
        this.html5Type = html5Type;
        return this;
    }

    @Override
    public int compareTo(ValidatorW3OrgResult result2) {
        // A null argument sorts below this result. Otherwise a tie on error count falls to warning
        // count and then to title; for example 2 errors and 5 warnings against 2 errors and 3
        // warnings compares the warnings and gives a positive result.
        if (result2 == null) {
            return 1;
        }
        int result = compareValues(errorCount, result2.getErrorCount());
        if (result == 0) {
            result = compareValues(warningCount, result2.getWarningCount());
            if (result == 0) {
                result = compareValues(title, result2.getTitle());
            }
        }
        return result;
    }

    /**
     * Null sorts before any non-null value and two nulls tie; every caller passes two values of
     * the same type, since the raw compareTo would throw ClassCastException on mixed types.
     */
    private int compareValues(Comparable value1, Comparable value2) {
        if (value1 == null && value2 == null) {
            return 0;
        } else if (value1 == null) {
            return -1;
        } else if (value2 == null) {
            return 1;
        } else {
            return value1.compareTo(value2);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ValidatorW3OrgResult)) {
            return false;
        }
        ValidatorW3OrgResult result2 = (ValidatorW3OrgResult)obj;

        // Title and html5Type play no part, so results with equal counts but different titles are
        // equal here; hashCode hashes the same two fields.
        return countsEqual(errorCount, result2.getErrorCount()) &&
                countsEqual(warningCount, result2.getWarningCount());
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorCount, warningCount);
    }

    private static boolean countsEqual(Integer count1, Integer count2) {
        if (count1 == null) {
            return count2 == null;
        } else {
            return count1.equals(count2);
        }
    }

    /**
     * Both counts are -1, so under compareTo this result sorts below any result with zero or more
     * errors.
     */
    public static ValidatorW3OrgResult createNoAvailableResult() {
        return new ValidatorW3OrgResult(noAvailableTitle, -1, -1);
    }


    private static final String noAvailableTitle;
    static {
        noAvailableTitle = decode("");
        ABORT_STATUS = decode("");
        VALID_STATUS = decode("");
        NOT_AVAILABLE_STATUS = decode("");
    }

    // XOR-decodes an encoded string constant with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
