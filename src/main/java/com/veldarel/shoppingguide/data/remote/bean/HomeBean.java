/*
 * Gson model holding a search hint, an optional floating ad with image and url, and a web_effects
 * string. Field names must equal the JSON keys, and any missing key leaves its field null.
 */
package com.veldarel.shoppingguide.data.remote.bean;

public class HomeBean {
    private String search_hint;
    private FloatAd float_ad;
    private String web_effects;

    public String getSearch_hint() {
        return search_hint;
    }

    public FloatAd getFloat_ad() {
        return float_ad;
    }

    public String getWeb_effects() {
        return web_effects;
    }

    public static class FloatAd {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
