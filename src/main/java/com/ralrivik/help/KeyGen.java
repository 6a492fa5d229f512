package com.ralrivik.help;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Base64;

/**
 * The licence check and the demo countdown, kept in PRODUCT_REGISTRATION. A key is the Base64
 * Ed25519 signature of the user's name; only the public half of the signing key is here, so no
 * key can be made from this code.
 */
public class KeyGen {

    public static final int DEMO_DAYS = 30;

    private static final String PUBLIC_KEY = "MCowBQYDK2VwAyEAkAU0qQ8EGjAfauy/iHNn5qQkahnPKs8sVdimndtJjRM=";

    /**
     * True only when the stored name and key pass isValidKey.
     */
    public static boolean isProductRegisted() {
        String[] stored = readRegistration();
        return stored != null && isValidKey(stored[0], stored[1]);
    }

    /**
     * Days left of the demo: 30 on the first day the program runs after the table was made, 0 or
     * less once it is over. The first call stores that first day. A missing row, like a missing
     * table, or a first day after today counts as over.
     */
    public static long daysLeftDemo() {
        Date start = null;
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            ResultSet rs = conn.createStatement().executeQuery("select DEMO_START from PRODUCT_REGISTRATION");
            if (!rs.next()) {
                return 0;
            }
            start = rs.getDate("DEMO_START");
            if (start == null) {
                start = Date.valueOf(LocalDate.now());
                PreparedStatement stmt = conn.prepareStatement("update PRODUCT_REGISTRATION set DEMO_START = ?");
                stmt.setDate(1, start);
                stmt.executeUpdate();
            }
        } catch (SQLException e) {
            // Without the table the demo counts as over.
            System.out.println("Error: daysLeftDemo \n    " + e);
            return 0;
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) {}
        }
        long daysUsed = ChronoUnit.DAYS.between(start.toLocalDate(), LocalDate.now());
        return daysUsed < 0 ? 0 : DEMO_DAYS - daysUsed;
    }

    /**
     * KeyGen's own check: the key must be the signature of the trimmed name.
     */
    public static boolean isValidKey(String name, String key) {
        if (name == null || key == null || name.trim().equals("") || key.trim().equals("")) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("Ed25519").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
            Signature signature = Signature.getInstance("Ed25519");
            signature.initVerify(publicKey);
            signature.update(name.trim().getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(key.trim()));
        } catch (Exception e) {
            // A key that is not Base64 or not a signature at all.
            return false;
        }
    }

    /**
     * Stores the name and key when they pass isValidKey; a refused pair stores nothing.
     */
    public static boolean register(String name, String key) {
        if (!isValidKey(name, key)) {
            return false;
        }
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            PreparedStatement stmt = conn.prepareStatement("update PRODUCT_REGISTRATION set USER_NAME = ?, LICENSE_KEY = ?");
            stmt.setString(1, name.trim());
            stmt.setString(2, key.trim());
            return stmt.executeUpdate() == 1;
        } catch (SQLException e) {
            System.out.println("Error: register \n    " + e);
            return false;
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) {}
        }
    }

    /**
     * {name, key} as stored, or null when the table can't be read.
     */
    private static String[] readRegistration() {
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            ResultSet rs = conn.createStatement().executeQuery("select USER_NAME, LICENSE_KEY from PRODUCT_REGISTRATION");
            if (rs.next()) {
                return new String[] {rs.getString("USER_NAME"), rs.getString("LICENSE_KEY")};
            }
        } catch (SQLException e) {
            System.out.println("Error: isProductRegisted \n    " + e);
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) {}
        }
        return null;
    }
}
