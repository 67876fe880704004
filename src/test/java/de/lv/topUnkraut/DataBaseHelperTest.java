package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import de.lv.topUnkraut.cultures.CultureCategories;
import de.lv.topUnkraut.cultures.CultureCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File current = context.getDatabasePath("top_Unkraut_42.sqlite");
    private final File older = new File(current.getParentFile(), "top_Unkraut_41.sqlite");

    private void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    @Test
    public void firstUseCopiesTheBundledDatabaseRemovesOlderCopiesAndOpensIt() throws Exception {
        write(older, "old");
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();

        assertFalse(older.exists());
        try (InputStream asset = context.getAssets().open("top_Unkraut.sqlite")) {
            assertEquals(asset.readAllBytes().length, current.length());
        }
        helper.openDataBase();
        CultureCategories categories = new CultureCategories();
        categories.setDbHelper(helper);
        StringBuilder names = new StringBuilder();
        for (CultureCategory category : categories.getCultureCategories()) {
            names.append(category.getName()).append("; ");
        }
        assertEquals("Wintergetreide (Herbst); Winterraps (Herbst); Sonstiges; ", names.toString());
        helper.close();
    }

    @Test
    public void anExistingCopyIsNeitherReplacedNorCleanedUp() throws Exception {
        write(current, "kept");
        write(older, "old");
        new DataBaseHelper(context).createDataBase();
        assertEquals(4, current.length());
        assertTrue(older.exists());
    }

    @Test
    public void aFailedCopyReachesTheCallerAndLeavesNoFileBehind() throws Exception {
        File blocker = new File(current.getParentFile(), "no_directory");
        write(blocker, "a file where the database directory should be");
        File unwritable = new File(blocker, "top_Unkraut_42.sqlite");
        Context noRoom = new ContextWrapper(context) {
            @Override
            public File getDatabasePath(String name) {
                return unwritable;
            }
        };
        try {
            new DataBaseHelper(noRoom).createDataBase();
            fail("createDataBase returned normally");
        } catch (IOException expected) {
            assertFalse(unwritable.exists());
        }
    }
}
