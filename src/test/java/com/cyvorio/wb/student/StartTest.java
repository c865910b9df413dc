/*
 * Logs in with the first test account through the intro and login pages, then checks that
 * AccountHelper holds user id 1001.
 */
package com.cyvorio.wb.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void splashThenIntroThenLoginLeadsToTheMainScreen() throws Exception {
        login("13800000001", "123456");
        assertEquals("1001", com.cyvorio.wb.student.modules.common2.AccountHelper.getUserId());
    }
}
