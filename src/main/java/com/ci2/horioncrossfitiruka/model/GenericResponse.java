package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a call that returns no data; "code" is "0" on success.
 */
public class GenericResponse {
    @Expose
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
