package app.compat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.*;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import androidx.activity.ComponentActivity;
import androidx.emoji2.text.*;
import androidx.lifecycle.*;
import java.io.*;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.*;
import net.schmizz.sshj.userauth.keyprovider.KeyProvider;
import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CompatCallbacksTest {
    // One ed25519 key, made for this test, in OpenSSH and in PuTTY form.
    private static final String OPENSSH = "-----BEGIN OPENSSH PRIVATE KEY-----\n"
            + "b3BlbnNzaC1rZXktdjEAAAAABG5vbmUAAAAEbm9uZQAAAAAAAAABAAAAMwAAAAtzc2gtZW\n"
            + "QyNTUxOQAAACBa7bVAn6KWBbLF1tWiSuMf7i6Gidv75xC3SOyzz7I6HgAAAIhWso1gVrKN\n"
            + "YAAAAAtzc2gtZWQyNTUxOQAAACBa7bVAn6KWBbLF1tWiSuMf7i6Gidv75xC3SOyzz7I6Hg\n"
            + "AAAEDEJpmtEGfXASP8T14TiOKS0oTIC6MlQM7DgPkhU6zI61rttUCfopYFssXW1aJK4x/u\n"
            + "LoaJ2/vnELdI7LPPsjoeAAAABHRlc3QB\n-----END OPENSSH PRIVATE KEY-----\n";
    private static final String PUTTY = "PuTTY-User-Key-File-2: ssh-ed25519\nEncryption: none\nComment: test\n"
            + "Public-Lines: 2\nAAAAC3NzaC1lZDI1NTE5AAAAIFrttUCfopYFssXW1aJK4x/uLoaJ2/vnELdI7LPP\nsjoe\n"
            + "Private-Lines: 1\nAAAAIMQmma0QZ9cBI/xPXhOI4pLShMgLoyVAzsOA+SFTrMjr\n"
            + "Private-MAC: 5d5035f28efc873b7f8a2dfb58c62aa10d41548a\n";

    @Test
    public void loadsPkcs8OpenSshAndPuttyKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        byte[] pkcs8 = generator.generateKeyPair().getPrivate().getEncoded();
        String pem = "\n  \n-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(pkcs8) + "\n-----END PRIVATE KEY-----\n";
        KeyProvider rsa = CompatCallbacks.loadKeyProvider(pem, null);
        assertArrayEquals(pkcs8, rsa.getPrivate().getEncoded());
        KeyProvider openSsh = CompatCallbacks.loadKeyProvider(OPENSSH, null);
        KeyProvider putty = CompatCallbacks.loadKeyProvider(PUTTY, "unused");
        assertEquals(openSsh.getPublic(), putty.getPublic());
        assertEquals(openSsh.getPrivate(), putty.getPrivate());
    }

    @Test
    public void badKeyTextFails() throws Exception {
        assertMessage("Empty file", " \n\t\n");
        assertMessage("No key provider factory found for Unknown", "-----BEGIN CERTIFICATE-----\n");
        KeyProvider broken = CompatCallbacks.loadKeyProvider(OPENSSH.replace("LoaJ2/vnELdI7LPPsjoeAAAABHRlc3QB\n", ""), null);
        assertThrows(IOException.class, broken::getPrivate);
    }

    private static void assertMessage(String message, String keyText) {
        assertEquals(message, assertThrows(IOException.class,
                () -> CompatCallbacks.loadKeyProvider(keyText, null)).getMessage());
    }

    @Test
    public void restoresSavedState() {
        Bundle defaults = new Bundle();
        defaults.putString("a", "default");
        assertEquals("default", CompatCallbacks.createSavedStateHandle(null, defaults).get("a"));
        Bundle restored = new Bundle();
        restored.putParcelableArrayList("keys", new ArrayList(Arrays.asList("a", "b")));
        restored.putParcelableArrayList("values", new ArrayList(Arrays.asList("x", 2)));
        SavedStateHandle handle = CompatCallbacks.createSavedStateHandle(restored, defaults);
        assertEquals("x", handle.get("a"));
        assertEquals(Integer.valueOf(2), handle.get("b"));

        restored.putParcelableArrayList("values", new ArrayList(Arrays.asList("x")));
        assertEquals("Invalid bundle passed as restored state", assertThrows(IllegalStateException.class,
                () -> CompatCallbacks.createSavedStateHandle(restored, defaults)).getMessage());
    }

    @Test
    public void dispatchesLifecycleAndInjectsReportFragmentOnce() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).create().get();
        CompatCallbacks.dispatchLifecycleEvent(owner, Lifecycle.Event.ON_START);
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String tag = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";
        CompatCallbacks.injectReportFragment(activity);
        android.app.Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        assertTrue(fragment instanceof ReportFragment);
        CompatCallbacks.injectReportFragment(activity);
        assertSame(fragment, activity.getFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void deletesWholeEmojiAndRejectsUnpairedSurrogates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseInputConnection connection = new BaseInputConnection(new View(activity), true);
        Constructor<EmojiMetadata> metadata = EmojiMetadata.class.getDeclaredConstructor(MetadataRepo.class, int.class);
        metadata.setAccessible(true);
        TypefaceEmojiSpan span = new TypefaceEmojiSpan(metadata.newInstance(MetadataRepo.create(Typeface.DEFAULT), 0));

        // "a", then an emoji of two surrogate pairs under one span, then "b"; the cursor is inside the emoji.
        SpannableStringBuilder text = new SpannableStringBuilder("a\uD83D\uDC68\uD83D\uDCBBb");
        text.setSpan(span, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(text, 3);
        assertTrue(CompatCallbacks.deleteSurroundingText(connection, text, 1, 0, true));
        assertEquals("ab", text.toString());

        SpannableStringBuilder unpaired = new SpannableStringBuilder("a\uD83Db\uDC68c");
        unpaired.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(unpaired, 2);
        assertFalse(CompatCallbacks.deleteSurroundingText(connection, unpaired, 1, 0, true));
        Selection.setSelection(unpaired, 3);
        assertFalse(CompatCallbacks.deleteSurroundingText(connection, unpaired, 0, 1, true));
        assertEquals("a\uD83Db\uDC68c", unpaired.toString());
    }

    @Test
    public void createsFtpViewPerUser() throws Exception {
        File home = Files.createTempDirectory("ftp").toFile();
        new File(home, "a.txt").createNewFile();
        BaseUser user = new BaseUser();
        user.setName("user");
        user.setHomeDirectory(home.getPath());
        CompatCallbacks callbacks = new CompatCallbacks(20);
        FileSystemView view = callbacks.createFileSystemView(user);
        assertEquals("/", view.getWorkingDirectory().getAbsolutePath());
        assertTrue(view.getFile("a.txt").doesExist());
        assertFalse(view.changeWorkingDirectory("missing"));
    }
}
