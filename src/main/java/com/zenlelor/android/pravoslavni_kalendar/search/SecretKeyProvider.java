package com.zenlelor.android.pravoslavni_kalendar.search;

import app.data.model.StringCipher;

/**
 * The key the data files (d1.db..dc.db, n.db, m.db, p.db) are encrypted with.
 */
public class SecretKeyProvider extends StringCipher {

    @Override
    protected byte[] createKey() {
        // Called from the StringCipher constructor, so it builds the key without fields.
        return new byte[] {
                0x53, 0x72, 0x62, 0x4b, 0x61, 0x6c, 0x65, 0x6e,
                0x64, 0x61, 0x72, 0x2d, 0x31, 0x39, 0x32, 0x30};
    }
}
