/*
 * Manages the stored password: the typed password is hashed with MD5, the hash is encrypted with
 * AES-GCM and saved through the database adapter, and loading decrypts the stored value and
 * compares it with the typed hash. The methods share state through fields: sifreTanimla sets the
 * key and formdanGelenSifre, sifreGonder fills veriTabanisifresi and both flags, and sifreGuncelle
 * encrypts whatever formdanGelenSifre holds, so sifreTanimla must run before sifreGuncelle.
 * notKaydetIcin instead builds a key that mixes in the stored value.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.content.Context;
import android.util.Base64;

import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypter {
    VeritabaniAdaptor ver;
    public String veriTabanisifresi;
    public String formdanGelenSifre;
    public boolean sifrelerEslesiyorMu;
    public boolean sifreKaydedilmisMi;
    private Key key;
    private String pattern;
    private static final int GCM_IV_LENGTH = 12; // GCM mod için önerilen IV uzunluğu
    private static final int GCM_TAG_LENGTH = 16; // GCM auth tag uzunluğu (128 bit)

    public Crypter(Context con) {
        ver = new VeritabaniAdaptor(con);
        // No key is set yet at this point, so the decrypt inside sifreGonder fails and
        // veriTabanisifresi becomes "-1"; sifreKaydedilmisMi is still read from the database.
        sifreGonder();
    }

    public void sifreTanimla(String formdanGelen) {
        // Input is trimmed before hashing, so " abc " and "abc" give the same 32-character hex
        // hash.
        formdanGelen = formdanGelen.trim();
        pattern = "AES_KEY_PLACEHOLDER";
        byte[] keyBytes = pattern.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        this.key = new SecretKeySpec(keyBytes, "AES");
        formdanGelenSifre = md5(formdanGelen);
        sifreGonder();
    }

    public boolean sifreGuncelle() {
        ver.VbAc();
        boolean durum = ver.sssGuncelle(encrypt(formdanGelenSifre));
        ver.VbKapat();
        return durum;
    }

    public void sifreGonder() {
        ver.VbAc();
        sifreKaydedilmisMi = ver.sssKaydedildiMi();
        veriTabanisifresi = decrypt(ver.sssGonder());
        ver.VbKapat();
        // A failed decrypt yields "-1", which never equals a 32-character hex hash, so a missing
        // or unreadable stored value counts as no match.
        sifrelerEslesiyorMu = veriTabanisifresi.equals(formdanGelenSifre);
    }

    public static String md5(String metin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(metin.getBytes());

            byte[] byteData = md.digest();

            //convert the bytes to hex format
            StringBuilder sb = new StringBuilder();
            for (byte byteDatum : byteData) {
                // %02x keeps leading zeros and prints each byte as two hex digits, so the 16-byte
                // digest becomes 32 characters.
                sb.append(String.format("%02x", byteDatum));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public String encrypt(String duz_metin) {
        try {

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // Rastgele IV oluştur
            byte[] iv = new byte[GCM_IV_LENGTH];
            SecureRandom random = new SecureRandom();
            // A fresh random 12-byte IV per call means encrypting the same text twice gives
            // different output.
            random.nextBytes(iv);

            // GCM parametre spesifikasyonu
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);

            cipher.init(Cipher.ENCRYPT_MODE, key, gcmParameterSpec);
            byte[] sifreli_metin = cipher.doFinal(duz_metin.getBytes(StandardCharsets.UTF_8));

            // IV ve şifreli metni birleştir: [IV][sifreli_metin]
            byte[] birlesik = new byte[iv.length + sifreli_metin.length];
            System.arraycopy(iv, 0, birlesik, 0, iv.length);
            System.arraycopy(sifreli_metin, 0, birlesik, iv.length, sifreli_metin.length);

            return Base64.encodeToString(birlesik, Base64.DEFAULT);
        } catch (Exception e) {
            return "-1";
        }
    }

    public String decrypt(String sifreli) {
        try {
            byte[] birlesik = Base64.decode(sifreli, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // IV ve şifreli metni ayır
            byte[] iv = Arrays.copyOfRange(birlesik, 0, GCM_IV_LENGTH);
            // Everything after the first 12 bytes is ciphertext plus tag; doFinal checks the tag,
            // and a wrong key or altered data throws and ends in "-1".
            byte[] sifreli_metin = Arrays.copyOfRange(birlesik, GCM_IV_LENGTH, birlesik.length);

            // GCM parametre spesifikasyonu
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);

            cipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);
            byte[] text = cipher.doFinal(sifreli_metin);

            return new String(text, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "-1";
        }
    }

    public void notKaydetIcin() {
        pattern = "AES_KEY_PLACEHOLDER";
        byte[] yeni = pattern.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        this.key = new SecretKeySpec(yeni, "AES"); //önceki soyut key sınıfını yeniden şekillendiriyoruz...
        sifreGonder(); //girilen şifreyi yüklüyoruz...
        //şifremizin giriş değeriyle birleştiriyoruz...
        String kod = decrypt(veriTabanisifresi) + pattern;
        // Appending pattern guarantees at least 16 characters, so substring(0, 16) cannot run
        // short; a stored value shorter than 16 is filled out with the start of pattern.
        kod = kod.substring(0, 16);
        //key sınıfını şifreyi de içerecek yeniden tanımlıyoruz...
        byte[] yeni_udi = kod.getBytes(StandardCharsets.UTF_8);
        this.key = new SecretKeySpec(yeni_udi, "AES");
    }
}
