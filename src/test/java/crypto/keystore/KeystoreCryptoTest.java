/*
 * Checks that KeystoreCrypto creates a 16-byte database key and stores it only in wrapped form in
 * a shared-preference entry. It also checks that each later construction recovers the same key
 * from that entry. A key-store provider is registered before each test and removed by name after
 * it. Each test builds KeystoreCrypto more than once on one context, with the second construction
 * standing for the next app start.
 */
package crypto.keystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Security;

import keystore.AndroidKeyStoreProvider;

/**
 * J38: KeystoreCrypto's database key, wrapped by the key store's RSA pair, survives a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class KeystoreCryptoTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Registered before each test; tearDown removes the provider named AndroidKeyStore so the
        // next test can register a new one.
        Security.addProvider(new AndroidKeyStoreProvider());
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("emtgdish_crypt", 0);
    }

    @After
    public void tearDown() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void wrappedDatabaseKeyIsStoredAndUnwrappedOnTheNextStart() {
        KeystoreCrypto first = new KeystoreCrypto(context);
        String wrapped = prefs.getString("default-keystore-m", "");

        assertEquals(23, first.keyMode);
        assertEquals(16, first.databaseKey.length);
        // stored wrapped by the 2048-bit pair, not as the key itself
        assertEquals(256, Base64.decode(wrapped, 0).length);

        // A second instance on the same preferences must unwrap the stored entry rather than make
        // a new key, so both the key bytes and the stored text stay the same.
        KeystoreCrypto second = new KeystoreCrypto(context);
        assertEquals(23, second.keyMode);
        assertArrayEquals(first.databaseKey, second.databaseKey);
        assertEquals(wrapped, prefs.getString("default-keystore-m", ""));
    }

    @Test
    public void unreadableStoredKeyIsReplacedByAFreshWrappedKey() {
        // A value of a wrapped key's length, 256 bytes, that the key pair never wrapped, so
        // reading it back cannot give a key.
        String broken = Base64.encodeToString(new byte[256], Base64.DEFAULT);
        prefs.edit().putString("default-keystore-m", broken).commit();

        KeystoreCrypto crypto = new KeystoreCrypto(context);
        String rewrapped = prefs.getString("default-keystore-m", "");

        assertNotEquals(broken, rewrapped);
        // The replacement must itself unwrap: a further construction returns the key just created.
        assertArrayEquals(crypto.databaseKey, new KeystoreCrypto(context).databaseKey);
    }

    @Test
    public void legacyStoredKeyIsStillUnwrappedOnApi23() {
        KeystoreCrypto older = new KeystoreCrypto(context);
        older.prepareKeysLegacy(context);
        byte[] key = "0123456789abcdef".getBytes();
        String wrapped = Base64.encodeToString(older.encryptLegacy(context, "emtgdish", key), Base64.DEFAULT);
        // clear() drops the wrapped entry the first construction wrote, so the next construction
        // finds only the legacy entry that encryptLegacy produced under the alias emtgdish.
        prefs.edit().clear().putString("default-keystore", wrapped).commit();

        KeystoreCrypto crypto = new KeystoreCrypto(context);
        // Mode 18 rather than 23 shows the legacy entry was read, and the key must come back byte
        // for byte.
        assertEquals(18, crypto.keyMode);
        assertArrayEquals(key, crypto.databaseKey);
    }
}
