/*
 * Exposes a fixed list of sshj key file factories: PKCS#8, OpenSSH v1 and PuTTY, in that order,
 * each named by its format.
 */
package me.zhanghai.android.files.provider.sftp.client;

import com.hierynomus.sshj.userauth.keyprovider.OpenSSHKeyV1KeyFile;

import net.schmizz.sshj.common.Factory;
import net.schmizz.sshj.userauth.keyprovider.FileKeyProvider;
import net.schmizz.sshj.userauth.keyprovider.PKCS8KeyFile;
import net.schmizz.sshj.userauth.keyprovider.PuTTYKeyFile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Public-key login for SFTP: the key file formats it reads, each by its format name. */
public final class PublicKeyAuthentication {

    /**
     * The list is unmodifiable, so calling add or set on it throws UnsupportedOperationException.
     */
    public static final List<Factory.Named<FileKeyProvider>> keyProviderFactories =
            Collections.unmodifiableList(Arrays.asList(new PKCS8KeyFile.Factory(),
                    new OpenSSHKeyV1KeyFile.Factory(), new PuTTYKeyFile.Factory()));

    /**
     * The private constructor means the class has no instances; its list is static.
     */
    private PublicKeyAuthentication() {
    }
}
