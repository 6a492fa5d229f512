package com.ralrivik;

import com.ralrivik.databasehelpers.CreateDataBase;
import com.ralrivik.databasehelpers.VocabTableInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Tests run in target/testrun, one JVM per test class. build() gives that class a new spanishDB
 * made by the builder, with no sounds and with the data files the builder reads beside it.
 */
public class TestDataBase {

    public static void build() throws Exception {
        deleteTree(Paths.get("spanishDB"));
        // The words' sounds sit beside the database, so they go with it.
        deleteTree(Paths.get("sounds"));
        for (String name : new String[] {"grammermodel.xls", "restore"}) {
            Path source = Paths.get(System.getProperty("project.dir", ".."), name);
            if (Files.exists(source)) {
                Files.copy(source, Paths.get(name), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        new CreateDataBase().run();
    }

    public static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** The first column of the first row, as text, or null when there is no row. */
    public static String value(String sql, Object... params) throws SQLException {
        try (Connection conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                PreparedStatement stmt = prepare(conn, sql, params);
                ResultSet rs = stmt.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public static int count(String table) throws SQLException {
        return Integer.parseInt(value("select count(*) from " + table));
    }

    public static void update(String sql, Object... params) throws SQLException {
        try (Connection conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                PreparedStatement stmt = prepare(conn, sql, params)) {
            stmt.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
        PreparedStatement stmt = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            stmt.setObject(i + 1, params[i]);
        }
        return stmt;
    }
}
