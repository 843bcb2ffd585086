/*
 * Writes one user and one word through DbUtil, then builds a new DaoHelper and checks that every
 * stored field comes back unchanged.
 */
package com.valtalia.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valtalia.database.dao.VoaUserInfo;
import com.valtalia.database.dao.VoaWordInfo;
import com.valtalia.database.utils.DaoHelper;
import com.valtalia.database.utils.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {

    @Test
    public void storesAndReadsBackUserAndWord() {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are name, icon, token, then open id, as the checks below read them.
        DbUtil.insertUser(context, "Ann", "icon.png", "token-1", "open-1");
        DbUtil.insertWord(context, "{\"word_name\":\"hello\"}", 1234L);

        // A new helper and session, so both rows come back from the database file.
        DaoHelper.updateInstance(context);
        // Read after updateInstance, so the values come from the database file rather than the
        // earlier session.
        VoaUserInfo user = DbUtil.getUserInfo(context);
        assertEquals("open-1", user.getUserOpenId());
        assertEquals("Ann", user.getUserName());
        assertEquals("icon.png", user.getUserIconPath());
        assertEquals("token-1", user.getUserToken());
        // insertUser takes no first-pay flag, yet the round trip must return true for it.
        assertEquals(true, user.getUserVipFirstPay());
        List<VoaWordInfo> words = DbUtil.getWords(context);
        // Exactly one word is expected, because Robolectric gives each test a fresh application
        // and database.
        assertEquals(1, words.size());
        assertEquals("{\"word_name\":\"hello\"}", words.get(0).getDesc());
        assertEquals(Long.valueOf(1234L), words.get(0).getTime());
    }
}
