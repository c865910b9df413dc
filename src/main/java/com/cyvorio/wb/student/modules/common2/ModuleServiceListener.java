/*
 * A fixed table, filled once when the class loads, turns known server error codes into messages.
 * fetch is the only lookup.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.network.RequestSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The request source of RequestManager: the user text for a server error code, else the default.
 */
public final class ModuleServiceListener implements RequestSource {
    /**
     * Keys are the codes as strings and are compared exactly, so "020202" or " 20202" find
     * nothing.
     */
    private static final Map<String, String> MESSAGES = new HashMap<String, String>();

    static {
        MESSAGES.put("20001", "登录已失效，请重新登录");
        MESSAGES.put("20002", "参数错误");
        MESSAGES.put("20202", "密码错误");
        MESSAGES.put("20203", "原密码错误");
        MESSAGES.put("20204", "该帐号尚未注册");
        MESSAGES.put("20301", "班群不存在");
        MESSAGES.put("20302", "你已在该班群中");
        MESSAGES.put("20303", "你不在该班群中");
        MESSAGES.put("20401", "作业不存在");
        MESSAGES.put("20402", "作业已提交");
        MESSAGES.put("20404", "还没有提交作业");
        MESSAGES.put("20501", "该手机号已注册");
        MESSAGES.put("20505", "手机号码格式不正确");
        MESSAGES.put("20506", "验证码错误");
        MESSAGES.put("20507", "验证码已过期");
        MESSAGES.put("20508", "验证已失效，请重新获取验证码");
        MESSAGES.put("20601", "作业已被老师撤销");
    }

    @Override
    public String fetch(String code, String defaultText) {
        // A null code skips the lookup and takes the default. For example, fetch("20202", d)
        // returns the stored text, while fetch("99999", d) returns d.
        String text = code == null ? null : MESSAGES.get(code);
        return text != null ? text : defaultText;
    }
}
