/*
 * Exercises PanelCallbackWrapper in three roles chosen by its constructor. In the first it is a
 * menu presenter callback whose menu events reach the window callback of a ToolbarActionBarImpl.
 * In the second it is a raw RSA engine, whose CRT decryption refuses a result that fails its
 * check. In the third it is a value with first and final flags shown by toString.
 */
package app.util.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rsa.RsaCrtKey;
import rsa.RsaKey;

@RunWith(RobolectricTestRunner.class)
public class PanelCallbackWrapperTest {

    /** An action bar on a Toolbar whose window callback notes "method featureId" and accepts all. */
    static ToolbarActionBarImpl bar(List<String> calls) {
        // The proxy records each call as its name plus first argument, and adds an item in
        // onCreatePanelMenu so the panel menu is not empty. It returns true for boolean methods
        // and null otherwise.
        Window.Callback callback = (Window.Callback) Proxy.newProxyInstance(
                Window.Callback.class.getClassLoader(), new Class<?>[] {Window.Callback.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + (args == null ? "" : args[0]));
                    if (method.getName().equals("onCreatePanelMenu")) {
                        ((Menu) args[1]).add("item");
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        return new ToolbarActionBarImpl(new Toolbar(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), me.zhanghai.android.files.R.style.Theme_Files)),
                callback);
    }

    /**
     * Takes dP as a separate argument so a test can pass a wrong CRT exponent while keeping the
     * rest of the key.
     */
    private static RsaCrtKey crtKey(RSAPrivateCrtKey k, BigInteger dP) {
        return new RsaCrtKey(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
                k.getPrimeP(), k.getPrimeQ(), dP, k.getPrimeExponentQ(), k.getCrtCoefficient());
    }

    private static RSAPrivateCrtKey rsaKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
    }

    @Test
    public void menuEventsReachTheWindowAndTheEnginesCompute() throws Exception {
        List<String> calls = new ArrayList<>();
        ToolbarActionBarImpl bar = bar(calls);
        MenuBuilder menu = (MenuBuilder) bar.obtainPanelMenu();
        // Performing the item reports featureId 0 and closes the menu, which reports 108,
        // AppCompat's support action bar feature.
        menu.performItemAction(menu.add("open"), 0);
        menu.changeMenuMode();
        PanelCallbackWrapper presenter = new PanelCallbackWrapper(bar);
        // Closing and opening through the presenter forward to onPanelClosed and onMenuOpened for
        // feature 108, giving the last two recorded calls.
        presenter.onCloseMenu(menu, true);
        presenter.onOpenSubMenu(menu);
        // Performing the item also closes the menu through the presenter callback.
        assertEquals(Arrays.asList("onMenuItemSelected 0", "onPanelClosed 108", "onPreparePanel 0",
                "onMenuOpened 108", "onPanelClosed 108", "onMenuOpened 108"), calls);

        RSAPrivateCrtKey k = rsaKey();
        PanelCallbackWrapper encrypt = new PanelCallbackWrapper(
                new RsaKey(false, k.getModulus(), k.getPublicExponent()), true);
        // A 1024-bit modulus is 128 bytes. In encryption mode the input block is one byte shorter,
        // so any input stays below the modulus.
        assertEquals(127, encrypt.encodedLengthTrimmed());
        assertEquals(128, encrypt.encodedLength());
        BigInteger message = new BigInteger("1234567890123456789");
        // With a public key, decryptRaw raises the value to the public exponent; the CRT private
        // key below undoes it and gives back the message.
        BigInteger cipher = encrypt.decryptRaw(message);
        assertEquals(message, new PanelCallbackWrapper(crtKey(k, k.getPrimeExponentP()), false)
                .decryptRaw(cipher));

        PanelCallbackWrapper tweak = new PanelCallbackWrapper(3);
        assertEquals("0 first: true, final: false", tweak.toString());
        // setFirst changes only the first flag in the text.
        tweak.setFirst(false);
        assertEquals("0 first: false, final: false", tweak.toString());
    }

    @Test
    public void aFaultyCrtResultIsRefused() throws Exception {
        RSAPrivateCrtKey k = rsaKey();
        // A dP off by one makes the CRT result wrong; the engine detects the mismatch and throws
        // instead of returning it.
        PanelCallbackWrapper engine = new PanelCallbackWrapper(
                crtKey(k, k.getPrimeExponentP().add(BigInteger.ONE)), false);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> engine.decryptRaw(BigInteger.valueOf(42)));
        assertEquals("RSA engine faulty decryption/signing detected", e.getMessage());
    }
}
