package model;

import java.io.Serializable;

/**
 * Base type of the Gson response models.
 */
public class ApiResponse implements Serializable {
}
