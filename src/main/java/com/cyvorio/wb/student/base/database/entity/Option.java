/*
 * Serializable answer option holding a code, its value text and the id of its question; it is
 * built either empty or with all three.
 */
package com.cyvorio.wb.student.base.database.entity;

import java.io.Serializable;

public final class Option implements Serializable {
    public String code;
    public String value;
    public String questionId;

    public Option() {
    }

    public Option(String code, String value, String questionId) {
        this.code = code;
        this.value = value;
        this.questionId = questionId;
    }
}
