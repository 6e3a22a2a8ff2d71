package model;

/**
 * Base type of the Gson response models.
 */
public class ApiResponse {
}
