/*
 * An empty class. LoginServiceImpl creates one instance and keeps it in a field.
 */
package com.cyvorio.wb.student.modules.login.service;

public final class LoginUtils {
}
