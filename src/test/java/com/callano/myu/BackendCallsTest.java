/*
 * Exercises the encrypted backend client against a backend started for each test. setUp calls init
 * to get the AES key the server issued, and each test then chooses which key the app holds before
 * calling the API through AppDriver.await. The result of await is either the decoded response or
 * the APIException the call failed with. A key must be placed on MApp or in the user cache before
 * a call, and a key the server never issued is refused.
 */
package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.NetCrypto;
import com.callano.myu.net.resp.InitResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    private final AppDriver driver = new AppDriver();
    private EncryptionRetrofitWrapper api;
    private String issuedKey;

    @Before
    public void setUp() {
        // The backend must be running before the wrapper's first call. init then returns the one
        // key the server will accept, which is kept in issuedKey for the tests to install
        // themselves.
        AppDriver.startBackend();
        api = EncryptionRetrofitWrapper.getInstance();
        issuedKey = ((InitResp) driver.await(api.init())).aesKey;
    }

    @Test // envelope error path: a refused call reaches the caller as an APIException with the backend's message
    public void refusedCallGivesApiExceptionWithBackendMessage() {
        // Only the key is set and no one is signed in, so getUserInfo comes back refused with code
        // 401 and the backend's text instead of a UserInfo.
        MApp.getInstance().setAeskey(issuedKey);
        ESRetrofitUtil.APIException e = (ESRetrofitUtil.APIException) driver.await(api.getUserInfo());
        assertEquals(401, e.code);
        assertEquals("请先登录", e.message);
    }

    @Test // encryption: a key the server did not issue is refused; the issued one (cached, for later launches) works
    public void bodiesAreEncryptedUnderTheIssuedKey() {
        String code = "t4-net-" + System.nanoTime();
        // A freshly made key that the server never issued, so login has to fail with the
        // invalid-key message.
        MApp.getInstance().setAeskey(NetCrypto.newKey());
        assertEquals("密钥无效，请重新打开应用", ((ESRetrofitUtil.APIException) driver.await(api.login(code))).message);
        // MApp's key is cleared and the issued key is put only in the temp cache, which shows that
        // login also works from the cached key.
        MApp.getInstance().setAeskey(null);
        UserDataCacheManager.getInstance().setTempAesKey(issuedKey);
        UserInfo first = (UserInfo) driver.await(api.login(code));
        assertTrue(first.token.length() > 0);
        // Two logins with the same code give the same user id. The nanoTime suffix keeps the code
        // from colliding with earlier runs.
        assertEquals(first.id, ((UserInfo) driver.await(api.login(code))).id);
    }

}
