package com.cyvorio.wb.student.modules.login;

/**
 * Each setter fills one registration slot: 0 phone, 1 password, 2 name, 3 gender, 4 SMS code.
 */
public interface RegisterFieldListener {
    void setPhone(String value);

    void setPassword(String value);

    void setName(String value);

    void setGender(String value);

    void setCaptcha(String value);
}
