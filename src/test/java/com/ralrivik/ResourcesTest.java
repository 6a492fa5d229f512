/*
 * Checks that image and sound resources load from the class path. One test scans the main Java
 * sources for quoted resource paths and loads each; the other loads the state and capital image of
 * every MEXMAP row in the test database built before the tests. The shared load helper asserts
 * that the URL exists and that its bytes decode as an image or as audio.
 */
package com.ralrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every window loads its icons with getResource, and new ImageIcon(null) throws, so each named
 * resource must be on the class path and load.
 */
public class ResourcesTest {

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    /**
     * Finding the URL is not enough. A .png must decode to a non-null image through ImageIO, and
     * any other path is opened as audio, which throws on a format AudioSystem cannot read; that
     * stream is closed at once so no handle is kept.
     */
    private static URL load(String path) throws Exception {
        URL url = ResourcesTest.class.getResource(path);
        assertNotNull(path, url);
        if (path.endsWith(".png")) {
            assertNotNull(path, ImageIO.read(url));
        } else {
            AudioSystem.getAudioInputStream(url).close();
        }
        return url;
    }

    @Test
    public void everyResourceTheSourcesNameLoads() throws Exception {
        // Only literals under resources or mexstates match, so the mexcapitals images are checked
        // by the MEXMAP test instead; the greedy [^"]+ takes a name with several dots whole.
        Pattern literal = Pattern.compile("\"(/com/ralrivik/(resources|mexstates)/[^\"]+\\.(png|wav))\"");
        List<String> paths = new ArrayList<>();
        // Needs the project.dir system property set to the project root; unlike TestDataBase, this
        // lookup has no fallback.
        try (Stream<Path> sources = Files.walk(Paths.get(System.getProperty("project.dir"), "src", "main", "java"))) {
            // The stream is turned into an Iterable so that the for-each body may throw the
            // IOException of readAllBytes, which a lambda passed to forEach could not.
            for (Path source : (Iterable<Path>) sources.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = literal.matcher(new String(Files.readAllBytes(source), "UTF-8"));
                while (m.find()) {
                    paths.add(m.group(1));
                }
            }
        }
        assertTrue(paths.contains("/com/ralrivik/resources/buttonSettings.png.png"));
        // paths is a list, not a set, so a literal written in two places counts twice toward the
        // 76.
        assertEquals(76, paths.size());
        for (String path : paths) {
            load(path);
        }
    }

    @Test
    public void everyStateAndCapitalOfMexmapHasItsImage() throws Exception {
        int images = 0;
        try (Connection conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                ResultSet rs = conn.createStatement().executeQuery("select MEXSTATE, MEXCAPITAL from MEXMAP")) {
            while (rs.next()) {
                load("/com/ralrivik/mexstates/" + rs.getString("MEXSTATE") + ".png");
                load("/com/ralrivik/mexcapitals/" + rs.getString("MEXCAPITAL") + ".png");
                images += 2;
            }
        }
        // Two images per row: MEXMAP's 64 rows give 128.
        assertEquals(128, images);
    }
}
