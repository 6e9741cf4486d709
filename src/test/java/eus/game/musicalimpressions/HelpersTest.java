/*
 * Robolectric tests for FileHelper and Typefaces. Writing a file replaces its old contents and
 * ends the text with a newline. Reading it back yields upper-cased lines. Writing to a directory
 * path reports failure, and a font asset that does not exist gives null.
 */
package eus.game.musicalimpressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeFileOverwritesAndReadFileUpperCases() throws Exception {
        // The file lives in a JUnit temporary folder, so each run starts from an empty directory
        // that is removed afterwards.
        File file = new File(folder.getRoot(), "list.txt");
        // The first text is longer than the second, so any bytes left over after the second write
        // would show up in the read-back.
        assertTrue(FileHelper.writeFile(file.getPath(), "a longer first text"));
        assertTrue(FileHelper.writeFile(file.getPath(), "Yesterday%The Beatles\nLa bamba%nobody"));
        assertEquals("Yesterday%The Beatles\nLa bamba%nobody\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(Arrays.asList("YESTERDAY%THE BEATLES", "LA BAMBA%NOBODY"),
                FileHelper.readFile(new FileInputStream(file)));

        // The folder root is a directory, so writeFile must return false instead of throwing.
        assertFalse(FileHelper.writeFile(folder.getRoot().getPath(), "a folder is no file"));
    }

    @Test
    public void missingFontGivesNull() {
        assertNull(Typefaces.get(RuntimeEnvironment.getApplication(), "fonts/missing.ttf"));
    }
}
