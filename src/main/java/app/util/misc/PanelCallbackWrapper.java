/*
 * Holds one object and a flag whose meaning depends on the constructor, which is recorded in kind.
 * As a menu presenter callback it forwards panel 108 close and submenu-open events to a toolbar
 * activity's window callback, using the flag to block re-entry. With an RSA key it computes block
 * lengths and raw private-key operations, using the CRT parameters when they are present. Kind 3
 * keeps two long flag words; setFirst changes one bit and toString prints them.
 */
package app.util.misc;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.recyclerview.widget.ConcatAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import rsa.RsaCrtKey;
import rsa.RsaKey;

import java.math.BigInteger;

/**
 * What holder contains depends on the constructor: toolbar activity, bottom sheet behaviour,
 * long[2] flag words or an RSA key.
 */
public final class PanelCallbackWrapper implements MenuPresenter.Callback {
    public final int kind;
    public Object holder;
    public boolean padded;

    public PanelCallbackWrapper(int kind) {
        this.kind = kind;
        // Kinds other than 3 and 4 get padded true and NO_STABLE_IDS; kind 4 leaves holder null
        // and padded false.
        if (kind != 3) {
            if (kind != 4) {
                this.padded = true;
                this.holder = ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS;
            }
        } else {
            this.holder = new long[2];
            ((long[]) this.holder)[0] = 0;
            ((long[]) this.holder)[1] = 0;
            this.padded = false;
            // Must come after the allocation, because setFirst writes into the array.
            setFirst(true);
        }
    }

    public PanelCallbackWrapper(ToolbarActionBarImpl activity) {
        this.kind = 0;
        this.holder = activity;
    }

    public PanelCallbackWrapper(RsaKey key, boolean padded) {
        this.kind = 5;
        this.padded = padded;
        this.holder = key;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // The flag guards against re-entering while the panel is closing
        if (!this.padded) {
            this.padded = true;
            ((ToolbarActionBarImpl) this.holder).decorToolbar.dismissPopupMenus();
            ((ToolbarActionBarImpl) this.holder).windowCallback.onPanelClosed(108, menu);
            this.padded = false;
        }
    }

    public final int encodedLengthTrimmed() {
        // Gives the modulus length in whole bytes: a 2048-bit modulus gives 256, so this returns
        // 255 when padded and 256 otherwise. encodedLength returns the opposite pair.
        int n = (((RsaKey) this.holder).modulus.bitLength() + 7) / 8;
        if (this.padded) {
            --n;
        }
        return n;
    }

    public final int encodedLength() {
        int n = (((RsaKey) this.holder).modulus.bitLength() + 7) / 8;
        if (this.padded) {
            return n;
        }
        return n - 1;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        ((ToolbarActionBarImpl) this.holder).windowCallback.onMenuOpened(108, menu);
        // Returning true tells the presenter that the submenu open was handled.
        return true;
    }

    public final BigInteger decryptRaw(BigInteger value) {
        // A plain key, or a CRT key without its public exponent, uses value^exponent mod modulus,
        // because the check below needs the public exponent.
        if (!((RsaKey) this.holder instanceof RsaCrtKey)) {
            return value.modPow(((RsaKey) this.holder).exponent, ((RsaKey) this.holder).modulus);
        }

        RsaCrtKey key = (RsaCrtKey) this.holder;
        BigInteger publicExponent = key.publicExponent;
        if (publicExponent == null) {
            return value.modPow(((RsaKey) this.holder).exponent, ((RsaKey) this.holder).modulus);
        }
        BigInteger p = key.p;
        BigInteger q = key.q;
        BigInteger dP = key.dP;
        BigInteger dQ = key.dQ;
        BigInteger qInv = key.qInv;

        // Chinese remainder theorem, then verified with the public exponent
        BigInteger mP, mQ, h, m;
        // Take p=61, q=53, dP=53, dQ=49, qInv=38 and value 2790. Then mP=4, mQ=12, h=(4−12)·38 mod
        // 61=1 and m=1·53+12=65, and 65^17 mod 3233 gives 2790 back.
        mP = (value.remainder(p).modPow(dP, p));
        mQ = (value.remainder(q).modPow(dQ, q));
        h = (mP.subtract(mQ)).multiply(qInv).mod(p);
        m = h.multiply(q).add(mQ);
        // value must be below the modulus; otherwise m^e mod n can never equal it and this throws.
        if (!m.modPow(publicExponent, ((RsaKey) this.holder).modulus).equals(value)) {
            throw new IllegalStateException("RSA engine faulty decryption/signing detected");
        }
        return m;

    }

    public final void setFirst(boolean val) {
       // Sets or clears bit 62 of word 1. toString reads that bit as first, bit 63 as final, and
       // bits 56–61 as a number.
       if (val)
           ((long[]) this.holder)[1] |= Long.MIN_VALUE >>> 1;
       else
           ((long[]) this.holder)[1] &= ~(Long.MIN_VALUE >>> 1);

    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                // A freshly built kind 3 instance prints "0 first: true, final: false".
                return String.valueOf((int) (((long[]) this.holder)[1] >>> (Long.SIZE - 8) & (1 << 6) - 1)) + " " +
                        "first: " + ((((long[]) this.holder)[1] & Long.MIN_VALUE >>> 1) != 0) + ", final: " +
                        ((((long[]) this.holder)[1] & Long.MIN_VALUE) != 0);
            default:
                return super.toString();
        }
    }

    public PanelCallbackWrapper(BottomSheetBehavior target, boolean visible) {
        this.kind = 2;
        this.holder = target;
        this.padded = visible;
    }
}
