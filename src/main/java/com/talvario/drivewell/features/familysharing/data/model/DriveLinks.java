/*
 * Maps one page of the drives response. Each result keeps only the URL of that drive's detail, and
 * links holds the URLs of the next and previous pages, so showing the drives themselves needs a
 * further request for each URL. The constructor builds a page directly, while the nested classes
 * have no constructors or setters and are filled only by Gson from JSON.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a member's drives (/api/v1/drives/?user_id=..): links to each drive's detail and to
 * the neighbouring pages.
 */
public class DriveLinks {
    /**
     * Null when the JSON has no results key, because Gson leaves absent fields unset.
     */
    @SerializedName("results")
    private List<DriveLink> results;
    @SerializedName("links")
    private Links links;

    public DriveLinks(List<DriveLink> results, Links links) {
        this.results = results;
        this.links = links;
    }

    public List<DriveLink> getResults() {
        return results;
    }

    public Links getLinks() {
        return links;
    }

    public static class DriveLink {
        @SerializedName("links")
        private DriveLinkLinks links;

        public DriveLinkLinks getLinks() {
            return links;
        }
    }

    public static class DriveLinkLinks {
        @SerializedName("detail")
        private String detail;

        public String getDetail() {
            return detail;
        }
    }

    /**
     * next or previous stays null when the JSON omits it or sends null, so a caller testing for
     * another page must check for null.
     */
    public static class Links {
        @SerializedName("next")
        private String next;
        @SerializedName("previous")
        private String previous;

        public String getNext() {
            return next;
        }

        public String getPrevious() {
            return previous;
        }
    }
}
