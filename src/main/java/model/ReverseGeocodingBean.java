/*
 * A response model that keeps only formatted_address from each entry of the results list.
 */
package model;

import java.util.List;

public class ReverseGeocodingBean extends ApiResponse {
    public List<Result> results;

    public static class Result {
        public String formatted_address;
    }
}
