/*
 * Keeps a 16-byte database key wrapped by an RSA pair in the Android Keystore and stores it
 * Base64-encoded in shared preferences. The constructor first loads the keystore and makes sure
 * the pairs for the running API level exist. It then unwraps a stored entry, trying the pre-23
 * entry first and the API 23+ entry second. If neither exists or unwrapping throws, it draws a
 * random key, wraps it for the running API level and commits it. Key lookups create a missing pair
 * on demand.
 */
package crypto.keystore;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public class KeystoreCrypto {

  /**
   * Set by prepareKeysM or prepareKeysLegacy; every key lookup reads it, so one of those must run
   * first.
   */
  public KeyStore keyStore;
  public byte[] databaseKey;
  // 0: none, 18: JellyBeanMR2, 23: Marshmallow
  public int keyMode = 0;

  public static KeystoreCrypto instance = null;

  /**
   * On API 23 and above this gives the _m alias that prepareKeysM creates; below 23 it gives the
   * plain alias that prepareKeysLegacy creates.
   */
  public static String getKeyAlias() {
    if(KeystoreCrypto.isMarshmallow()) {
      return "emtgdish_m";
    } else {
      return "emtgdish";
    }
  }
  public static String getIvAlias() {
    if(isMarshmallow()) {
      return "iv_emtgdish_m";
    } else {
      return "iv_emtgdish";
    }
  }

  public static boolean isMarshmallow() {
    return Build.VERSION.SDK_INT >= 23;
  }

  public KeystoreCrypto(Context context)
  {
    // Sixteen bytes is the size of a fresh key; a stored key replaces this array with whatever
    // unwrapping returns.
    databaseKey = new byte[16];
    if (isMarshmallow()) {
      prepareKeysM();
    } else {
      prepareKeysLegacy(context);
    }

    String db_key = context.getSharedPreferences("emtgdish_crypt", 0).getString("default-keystore", "");
    String db_key_m = context.getSharedPreferences("emtgdish_crypt", 0).getString("default-keystore-m", "");
    keyMode = 0;
    // The pre-23 entry is checked first, so when both entries are stored keyMode becomes 18.
    if(db_key.length() > 0) {
      keyMode = 18;
    } else if(db_key_m.length() > 0) {
      keyMode = 23;
    }
    byte[] key = null;
    try {
      if(keyMode == 18) {
        // The legacy entry was wrapped by the pre-23 pair, also after an OS upgrade.
        key = decryptLegacy(context, "emtgdish", Base64.decode(context.getSharedPreferences("emtgdish_crypt", 0).getString("default-keystore", ""), 0));
        databaseKey = key;
      } else if(keyMode == 23) {
        // keyMode is already 23 here, so decryptWithAlias selects OAEP.
        key = decryptWithAlias(getKeyAlias(), Base64.decode(context.getSharedPreferences("emtgdish_crypt", 0).getString("default-keystore-m", ""), 0));
        databaseKey = key;
      } else {
        keyMode = 0;
      }
    } catch (Exception e) {
      // Any failure, such as a replaced key pair or bad Base64, falls through to generating and
      // storing a new key.
      keyMode = 0;
      e.toString();
    }
    try {
      if(keyMode == 0)
      {
        // The commit is synchronous, so the wrapped key is on disk before construction returns.
        SecureRandom random = new SecureRandom();
        random.nextBytes(databaseKey);
        String enckey = "";
        enckey = Base64.encodeToString(databaseKey, Base64.DEFAULT);
        if(isMarshmallow()) {
          // keyMode must be 23 before encryptWithAlias, because that method reads it to pick OAEP
          // instead of PKCS#1.
          keyMode = 23;
          prepareKeysM();
          byte[] encyptKey = encryptWithAlias(getKeyAlias(), databaseKey);
          String encptKey = Base64.encodeToString(encyptKey, Base64.DEFAULT);
          context.getSharedPreferences("emtgdish_crypt",0).edit().putString("default-keystore-m",encptKey).commit();
        } else {
          keyMode = 18;
          prepareKeysLegacy(context);
          // Below 23, getKeyAlias gives the plain alias, the same one the legacy read path
          // decrypts with.
          byte[] encyptKey = encryptLegacy(context, getKeyAlias(), databaseKey);
          String encptKey = Base64.encodeToString(encyptKey, Base64.DEFAULT);
          context.getSharedPreferences("emtgdish_crypt",0).edit().putString("default-keystore", encptKey).commit();
        }
      }
    } catch(Exception e){
      e.toString();
      // A failure here aborts construction, so no instance exists without a database key.
      throw new RuntimeException("getEncryptDatabaseKey KEY generate Failed : " + e.toString());
    }
  }

  /**
   * Builds the pre-23 generator spec: a self-signed certificate with subject CN=alias, valid from
   * now to the end date, and a time-seeded serial.
   */
  public final KeyPairGeneratorSpec buildKeyPairSpec(Context context, String alias) {
    Calendar start = Calendar.getInstance();
    Calendar end = Calendar.getInstance();
    end.add(Calendar.YEAR, 50); //50年後まで
    long serial = new Random(System.currentTimeMillis()).nextLong();
    // A negative draw is negated, for example -42 becomes 42.
    if(serial < 0){
      serial *= -1;
    }
    KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context)
        .setAlias(alias)
        .setSubject(new X500Principal(String.format("CN=%s", alias)))
        .setSerialNumber(BigInteger.valueOf(serial))
        .setStartDate(start.getTime())
        .setEndDate(end.getTime());
    return builder.build();
  }

  /**
   * Makes an RSA pair usable for encryption and decryption with OAEP padding and SHA-256 or
   * SHA-512 digests; below API 23 it returns null.
   */
  public final KeyPair generateKeyPairM(String alias) {
    if(isMarshmallow()) {
      try {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        kpg.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .build());
        KeyPair kp = kpg.generateKeyPair();
        return kp;
      } catch (Exception e) {
        throw new RuntimeException("create pare key failed. " + e);
      }
    } else {
      return null;
    }
  }

  /**
   * Only initialization errors are wrapped; an exception from generateKeyPair itself propagates
   * unchanged.
   */
  public final KeyPair generateKeyPairLegacy(Context context, String alias) {
    KeyPairGenerator kpg;
    try {
      kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
      kpg.initialize(buildKeyPairSpec(context, alias));
    } catch (Exception e) {
      throw new RuntimeException("create pare key failed. " + e);
    }
    return kpg.generateKeyPair();
  }

  public final byte[] decryptWithAlias(String alias, byte[] encrypted) {
    try {
      // keyMode 23 selects OAEP, and any other value selects PKCS#1. For OAEP the spec fixes the
      // digest at SHA-256 and MGF1 at SHA-1, and encryptWithAlias passes the identical spec so
      // both sides match.
      Cipher cipher = Cipher.getInstance(keyMode == 23 ? "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" : "RSA/ECB/PKCS1Padding");
      OAEPParameterSpec oaepParams = new OAEPParameterSpec(
          "SHA-256",
          "MGF1",
          new MGF1ParameterSpec("SHA-1"),
          PSource.PSpecified.DEFAULT);
      cipher.init(Cipher.DECRYPT_MODE, this.getPrivateKey(alias), oaepParams);
      return cipher.doFinal(encrypted);
    } catch (Exception e) {
      throw new RuntimeException("Decryption failed. " + e);
    }
  }

  /**
   * Always uses PKCS#1, whatever keyMode is; the constructor also uses it for the pre-23 entry on
   * newer systems.
   */
  public final byte[] decryptLegacy(Context context, String alias, byte[] encrypted) {
    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, this.getPrivateKeyLegacy(context, alias));
      return cipher.doFinal(encrypted);
    } catch (Exception e) {
      throw new RuntimeException("Decryption failed. " + e);
    }
  }

  /**
   * Its output is what the constructor stores as the API 23+ entry.
   */
  public final byte[] encryptWithAlias(String alias, byte[] input) {
    try {
      Cipher cipher = Cipher.getInstance(keyMode == 23 ? "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" : "RSA/ECB/PKCS1Padding");
      OAEPParameterSpec oaepParams = new OAEPParameterSpec(
          "SHA-256",
          "MGF1",
          new MGF1ParameterSpec("SHA-1"),
          PSource.PSpecified.DEFAULT);
      cipher.init(Cipher.ENCRYPT_MODE, this.getPublicKey(alias), oaepParams);
      return cipher.doFinal(input);
    } catch (Exception e) {
      throw new RuntimeException("Encryption failed. " + e);
    }
  }

  public final byte[] encryptLegacy(Context context, String alias, byte[] input) {
    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, this.getPublicKeyLegacy(context, alias));
      return cipher.doFinal(input);
    } catch (Exception e) {
      throw new RuntimeException("Encryption failed. " + e);
    }
  }

  /**
   * A missing alias makes a fresh pair, so anything wrapped under an earlier pair of that alias no
   * longer decrypts, and the constructor then falls back to a new key.
   */
  public final PrivateKey getPrivateKey(String alias) {
    try {
      PrivateKey key;

      if (!keyStore.containsAlias(alias)) {
        KeyPair pair = generateKeyPairM(alias);
        key = pair.getPrivate();
      } else {
        key = (PrivateKey) keyStore.getKey(alias,null);
      }
      return key;
    } catch (Exception e) {
      throw new RuntimeException("Unable Private Key. " + e);
    }
  }

  /**
   * Same as getPrivateKey, but a missing alias gets a pair from the pre-23 generator.
   */
  public final PrivateKey getPrivateKeyLegacy(Context context, String alias) {
    try {
      PrivateKey key;
      if (!keyStore.containsAlias(alias)) {
        KeyPair pair = generateKeyPairLegacy(context, alias);
        key = pair.getPrivate();
      } else {
        key = (PrivateKey) keyStore.getKey(alias,null);
      }
      return key;
    } catch (Exception e) {
      throw new RuntimeException("Unable Private Key. " + e);
    }
  }

  public final PublicKey getPublicKey(String alias) {
    try {
      PublicKey key;
      if (!keyStore.containsAlias(alias)) {
        KeyPair kp = generateKeyPairM(alias);
        key = kp.getPublic();
      } else {
        key = keyStore.getCertificate(alias).getPublicKey();
      }
      return key;
    } catch (Exception e) {
      throw new RuntimeException("Unable Public Key. " + e);
    }
  }

  public final PublicKey getPublicKeyLegacy(Context context, String alias) {
    try {
      PublicKey key;
      if (!keyStore.containsAlias(alias)) {
        KeyPair kp = generateKeyPairLegacy(context, alias);
        key = kp.getPublic();
      } else {
        key = keyStore.getCertificate(alias).getPublicKey();
      }
      return key;
    } catch (Exception e) {
      throw new RuntimeException("Unable Public Key. " + e);
    }
  }

  public final void prepareKeysM() {
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The keystore must be loaded before it can be queried; without this, containsAlias throws.
      keyStore.load(null);

      if(!keyStore.containsAlias("emtgdish_m")){
        this.generateKeyPairM("emtgdish_m");
      }
      if(!keyStore.containsAlias("iv_emtgdish_m")){
        this.generateKeyPairM("iv_emtgdish_m");
      }
    } catch (Exception e) {
      e.toString();
      // The RuntimeException propagates out of the constructor.
      throw new RuntimeException("Unable Prepare key. " + e);
    }
  }

  public final void prepareKeysLegacy(Context context) {
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      if(!keyStore.containsAlias("emtgdish")){
        this.generateKeyPairLegacy(context, "emtgdish");
      }
      if(!keyStore.containsAlias("iv_emtgdish")){
        this.generateKeyPairLegacy(context, "iv_emtgdish");
      }
    } catch (Exception e) {
      e.toString();
      throw new RuntimeException("Unable Prepare Key. " + e);
    }
  }
}
