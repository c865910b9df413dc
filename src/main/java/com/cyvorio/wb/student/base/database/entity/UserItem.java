/*
 * DbEntity holding one user's profile, login and chat fields. UserTable stores only part of them.
 * toString prints seven identity fields and leaves out token, password, mobile and both chat
 * fields.
 */
package com.cyvorio.wb.student.base.database.entity;

import com.solsabex.framework.database.DbEntity;

public final class UserItem extends DbEntity {
    public String birthday;
    public String extraText;
    public int extraNumber;
    public int grade;
    public String headPhoto;
    public String loginName;
    public String password;
    public String school;
    public String sex;
    public String studentId;
    public String token;
    public String userId;
    public String userName;
    public String mobile;
    public String className;
    public int isSound;
    public String chatUserName;
    public String chatPassword;

    @Override
    public final String toString() {
        return "UserItem [userId=" + this.userId + ", loginName=" + this.loginName + ", userName=" + this.userName + ", school=" + this.school + ", headPhoto=" + this.headPhoto + ", sex=" + this.sex + ", birthday=" + this.birthday + "]";
    }
}
