// Stand-in for the chat server's TLS certificate that can't be had here: a self-signed
// certificate for 127.0.0.1 / localhost made in memory when the run starts (EC P-256 key, DER
// written by hand, no key file), the server's SSLContext, and the client SSLContext with which a
// run trusts it (ChatSocketStandIn.trust installs it for the app's socket.io client, HttpsURLConnection
// and, through the JVM's default trust store, OkHttp).
package backend;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class RunCertificate {
    private static final char[] PASS = "run".toCharArray();
    final X509Certificate cert;
    final SSLContext server;
    final SSLContext client;
    private boolean byDefault;

    RunCertificate() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
            KeyPair kp = g.generateKeyPair();
            cert = selfSigned(kp);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry("chat", kp.getPrivate(), PASS, new X509Certificate[]{cert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            server = SSLContext.getInstance("TLS");
            server.init(kmf.getKeyManagers(), null, null);
            client = SSLContext.getInstance("TLS");
            client.init(null, new TrustManager[]{trustManager()}, null);
        } catch (Exception e) {
            throw new IllegalStateException("could not make the run's certificate", e);
        }
    }

    /**
     * Adds this certificate to the JVM's default trust store (javax.net.ssl.trustStore: a copy of what it
     * trusted so far, written for the run), which OkHttp's default client (Picasso's) reads through
     * TrustManagerFactory.init(null), as a device's clients trust a real server's certificate.
     */
    synchronized void trustByDefault() {
        if (byDefault) return;
        try {
            TrustManagerFactory jdk = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            jdk.init((KeyStore) null);
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, null);
            for (X509Certificate c : ((X509TrustManager) jdk.getTrustManagers()[0]).getAcceptedIssuers()) ts.setCertificateEntry("ca" + ts.size(), c);
            ts.setCertificateEntry("run" + ts.size(), cert);
            java.io.File f = java.io.File.createTempFile("run-trust", ".p12");
            f.deleteOnExit();
            try (java.io.OutputStream out = new java.io.FileOutputStream(f)) {
                ts.store(out, PASS);
            }
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
            System.setProperty("javax.net.ssl.trustStore", f.getPath());
        } catch (Exception e) {
            throw new IllegalStateException("could not trust the run's certificate by default", e);
        }
        byDefault = true;
    }

    /** Trusts this run's certificate and, for any other peer, the JDK's default trust store. */
    X509TrustManager trustManager() throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("chat", cert);
        TrustManagerFactory own = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        own.init(ts);
        TrustManagerFactory jdk = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        jdk.init((KeyStore) null);
        X509TrustManager mine = (X509TrustManager) own.getTrustManagers()[0];
        X509TrustManager dflt = (X509TrustManager) jdk.getTrustManagers()[0];
        return new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String type) throws CertificateException {
                dflt.checkClientTrusted(chain, type);
            }

            public void checkServerTrusted(X509Certificate[] chain, String type) throws CertificateException {
                try {
                    mine.checkServerTrusted(chain, type);
                } catch (CertificateException e) {
                    dflt.checkServerTrusted(chain, type);
                }
            }

            public X509Certificate[] getAcceptedIssuers() {
                return dflt.getAcceptedIssuers();
            }
        };
    }

    // ------------------------------------------------------------------ X.509 v3, DER

    private static final byte[] ECDSA_SHA256 = oid(1, 2, 840, 10045, 4, 3, 2);

    private static X509Certificate selfSigned(KeyPair kp) throws Exception {
        byte[] name = seq(set(seq(oid(2, 5, 4, 3), tlv(0x0c, "127.0.0.1".getBytes(StandardCharsets.UTF_8)))));
        long now = System.currentTimeMillis();
        byte[] validity = seq(time(new Date(now - 3600_000L)), time(new Date(now + 7L * 24 * 3600_000L)));
        byte[] san = seq(tlv(0x87, new byte[]{127, 0, 0, 1}), tlv(0x82, "localhost".getBytes(StandardCharsets.US_ASCII)));
        byte[] ext = tlv(0xa3, seq(seq(oid(2, 5, 29, 17), tlv(0x04, san))));
        byte[] tbs = seq(tlv(0xa0, tlv(0x02, new byte[]{2})),
                tlv(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
                seq(ECDSA_SHA256), name, validity, name, kp.getPublic().getEncoded(), ext);
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initSign(kp.getPrivate());
        s.update(tbs);
        byte[] sig = s.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        byte[] der = seq(tbs, seq(ECDSA_SHA256), tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    private static byte[] time(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, f.format(d).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            int n = 0;
            byte[] tmp = new byte[5];
            do {
                tmp[n++] = (byte) (v & 0x7f);
                v >>>= 7;
            } while (v != 0);
            for (int j = n - 1; j >= 0; j--) b.write(tmp[j] | (j > 0 ? 0x80 : 0));
        }
        return tlv(0x06, b.toByteArray());
    }

    private static byte[] seq(byte[]... parts) {
        return tlv(0x30, cat(parts));
    }

    private static byte[] set(byte[]... parts) {
        return tlv(0x31, cat(parts));
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.writeBytes(p);
        return b.toByteArray();
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(tag);
        int n = value.length;
        if (n < 0x80) {
            b.write(n);
        } else if (n < 0x100) {
            b.write(0x81);
            b.write(n);
        } else {
            b.write(0x82);
            b.write(n >> 8);
            b.write(n & 0xff);
        }
        b.writeBytes(value);
        return b.toByteArray();
    }
}
