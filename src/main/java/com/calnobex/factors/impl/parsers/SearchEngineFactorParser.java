/*
 * Holds the search engine type and settings shared by parsers whose factor comes from a search
 * engine, and leaves building the engine to subclasses.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;
import com.calnobex.factors.SearchEngineFactorType;

public abstract class SearchEngineFactorParser<T extends Comparable> extends SingleFactorParser<T> {
    protected SearchEngineType searchEngineType;
    protected ISearchEngineSettings searchEngineSettings;

    public SearchEngineFactorParser(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<T> factorType, SearchEngineType searchEngineType) {
        super(factorType);
        this.searchEngineType = searchEngineType;
        this.searchEngineSettings = searchEngineSettings;
    }
    /**
     * Delegates to the settings given at construction; the constructor does not check them, so
     * null settings would throw NullPointerException here.
     */
    public ISearchEngineHumanEmulationStrategy getHumanEmulationStrategy() {
        return this.searchEngineSettings.getHumanEmulationStrategy();
    }

    public abstract SearchEngine createSearchEngine();
}
