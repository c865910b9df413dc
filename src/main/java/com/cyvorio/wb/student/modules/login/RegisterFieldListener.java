package com.cyvorio.wb.student.modules.login;

/**
 * Each setter fills one registration slot, with indices 0 to 4.
 */
public interface RegisterFieldListener {
    void setValue0(String value);

    void setValue1(String value);

    void setValue2(String value);

    void setValue3(String value);

    void setValue4(String value);
}
