package com.veldarel.shoppingguide.data.remote.bean;

import java.util.List;

/**
 * Gson model grouping three lists of ModuleItem entries, one standalone config_act item and a
 * Links block of url strings. Field names must match the JSON keys exactly, snake_case included,
 * because nothing renames them. Any missing key leaves its field null, so callers must allow for a
 * null list or item before iterating or reading it.
 */
public class ModulesBean {
    private List<ModuleItem> tk_tools;
    private List<ModuleItem> activities;
    private List<ModuleItem> tools;
    private ModuleItem config_act;
    private Links links;

    public List<ModuleItem> getTk_tools() {
        return tk_tools;
    }

    public List<ModuleItem> getActivities() {
        return activities;
    }

    public List<ModuleItem> getTools() {
        return tools;
    }

    public ModuleItem getConfig_act() {
        return config_act;
    }

    public Links getLinks() {
        return links;
    }

    /**
     * Six plain url strings, one for each named link; Gson leaves each one null when its key is
     * missing.
     */
    public static class Links {
        private String rules;
        private String withdraw;
        private String store;
        private String order;
        private String collect;
        private String footprint;

        public String getRules() {
            return rules;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public String getStore() {
            return store;
        }

        public String getOrder() {
            return order;
        }

        public String getCollect() {
            return collect;
        }

        public String getFootprint() {
            return footprint;
        }
    }
}
