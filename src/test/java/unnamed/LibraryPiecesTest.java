/*
 * Exercises small pieces of unnamed/ directly, each test building its inputs by hand. They cover
 * an event bus that holds posts until flushed, a JSON encoder builder, a sunrise calculator and a
 * printer for suppressed exceptions. They also cover a hash set built from a prefilled probe
 * table, a byte sequence over a literal array, an AEAD cipher compared against Tink's
 * ChaCha20-Poly1305, and the limits of a bottom navigation menu. No test shares state with
 * another; the only helper, chaCha20, adapts Tink's ChaCha20 to the stream cipher interface the
 * AEAD builds on.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.gms.internal.ads.zzeaq;
import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20;
import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20Poly1305;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library pieces of unnamed/ whose own code does work. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void eventBusQueuesUntilFlushThenDeliversByClass() {
        // Runnable::run makes the bus deliver on the calling thread, so results are visible as
        // soon as post or flushPending returns.
        EventBus bus = new EventBus(Runnable::run);
        List<Object> got = new ArrayList<>();
        bus.register(String.class, (EventHandler<String>) e -> got.add(e.getPayload()));
        bus.register(Integer.class, (EventHandler<Integer>) e -> got.add(-e.getPayload()));
        bus.post(new Event<>(String.class, "a"));
        bus.post(new Event<>(Integer.class, 1));
        // Before flushPending nothing is delivered; the two posts wait in order.
        assertTrue(got.isEmpty());

        bus.flushPending();
        assertEquals(Arrays.asList("a", -1), got);
        bus.post(new Event<>(String.class, "b"));
        // After the flush, posts go straight to their handlers; a Long has no handler, so it adds
        // nothing.
        bus.post(new Event<>(Long.class, 5L));
        assertEquals(Arrays.asList("a", -1, "b"), got);
    }

    @Test
    public void jsonEncoderWritesStringsBooleansDatesAndRefusesASecondEncoder() {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        // A LinkedHashMap keeps insertion order, which fixes the key order in the expected string.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", "Ann \"A\"");
        map.put("ok", true);
        // 86,400,000 ms is exactly one day after the epoch, expected in UTC with milliseconds.
        map.put("at", new Date(86_400_000L));
        assertEquals("{\"name\":\"Ann \\\"A\\\"\",\"ok\":true,\"at\":\"1970-01-02T00:00:00.000Z\"}",
                builder.createSerializer().encode(map));

        // Date already has the built-in date encoder, so registering another one for it is
        // refused.
        assertThrows(IllegalArgumentException.class,
                () -> builder.registerValueEncoder(Date.class, JsonEncoderBuilder.dateEncoder));
        builder.registerObjectEncoder(StringBuilder.class, (sb, w) -> w.writeInt("length", sb.length()));
        // Object encoders follow the same rule: a second one for StringBuilder is refused, and the
        // first stays in use.
        assertThrows(IllegalArgumentException.class,
                () -> builder.registerObjectEncoder(StringBuilder.class, (sb, w) -> { }));
        assertEquals("{\"length\":3}", builder.createSerializer().encode(new StringBuilder("abc")));
    }

    @Test
    public void sunriseComesBeforeSunsetAndDayOrNightFollows() {
        // The same calculator object is reused; each calculate call replaces the sunriseTime,
        // sunsetTime and dayStatus read after it.
        SunriseCalculator calc = SunriseCalculator.getInstance();
        long noon = 1592740800000L; // 2020-06-21 12:00 UTC
        calc.calculate(noon, 51.5, -0.13); // London
        assertEquals(0, calc.dayStatus);
        // Noon must fall between sunrise and sunset. The dawn checked next lies 32,580,000 ms (9 h
        // 3 min) before this noon instant, and the allowed error is 600,000 ms, or 10 minutes.
        assertTrue(calc.sunriseTime < noon && noon < calc.sunsetTime);
        // civil dawn in London (the sun 6 degrees below the horizon) is near 02:57 UTC that day
        assertTrue(Math.abs(calc.sunriseTime - 1592708220000L) < 10 * 60_000L);

        // Twelve hours of 3,600,000 ms before noon is midnight, when dayStatus is expected to be
        // 1.
        calc.calculate(noon - 12 * 3_600_000L, 51.5, -0.13); // midnight
        assertEquals(1, calc.dayStatus);

        calc.calculate(1608552000000L, 78.22, 15.65); // Svalbard, 2020-12-21 noon: polar night
        assertEquals(1, calc.dayStatus);
        // With no sunrise at all, sunriseTime is expected as -1.
        assertEquals(-1, calc.sunriseTime);
        calc.calculate(noon - 12 * 3_600_000L, 78.22, 15.65); // June midnight: midnight sun
        assertEquals(0, calc.dayStatus);
    }

    @Test
    public void throwableStrategyPrintsSuppressedAndRefusesSelfSuppression() {
        ThrowableStrategy strategy = new ThrowableStrategy();
        Exception main = new Exception("main");
        StringWriter out = new StringWriter();
        strategy.printStackTrace(main, new PrintWriter(out));
        assertFalse(out.toString().contains("Suppressed:"));

        strategy.addSuppressed(main, new IllegalStateException("closing"));
        out = new StringWriter();
        strategy.printStackTrace(main, new PrintWriter(out));
        assertTrue(out.toString().startsWith("java.lang.Exception: main"));
        assertTrue(out.toString().contains("Suppressed: java.lang.IllegalStateException: closing"));

        // Like Throwable.addSuppressed, suppressing an exception in itself is refused and a null
        // one is rejected.
        assertThrows(IllegalArgumentException.class, () -> strategy.addSuppressed(main, main));
        assertThrows(NullPointerException.class, () -> strategy.addSuppressed(main, null));
    }

    @Test
    public void immutableSetFindsItsMembersOnly() {
        Object[] elements = {"red", "green", "blue"};
        // An 8-slot table with mask 7 holds the three elements, laid out by linear probing. Each
        // element goes to its smeared hash's slot or, when that is taken, the next free one. There
        // are more slots than elements, so the probe loop always ends.
        Object[] table = new Object[8];
        int hash = 0;
        for (Object e : elements) {
            int i = HashUtils.smear(e.hashCode());
            while (table[i & 7] != null) i++;
            table[i & 7] = e;
            hash += e.hashCode();
        }
        // 7 matches the mask the loop probed with, and 3 is the element count; hash is the sum of
        // the element hash codes.
        ImmutableObjectSet<Object> set = new ImmutableObjectSet<>(elements, hash, table, 7, 3);
        for (Object e : elements) assertTrue(set.contains(e));
        assertFalse(set.contains("black"));
        assertFalse(set.contains(null));
        // Iteration follows the elements array, not the table layout.
        assertEquals(Arrays.asList(elements), new ArrayList<>(set));
        assertFalse(ImmutableObjectSet.EMPTY.contains("red"));
    }

    @Test
    public void literalByteSequenceComparesContentsAndRanges() {
        LiteralByteSequence hello = new LiteralByteSequence("hello world".getBytes(UTF_8));
        LiteralByteSequence world = new LiteralByteSequence("world".getBytes(UTF_8));
        assertEquals(new LiteralByteSequence("hello world".getBytes(UTF_8)), hello);
        assertEquals(hello.hashCode(), new LiteralByteSequence("hello world".getBytes(UTF_8)).hashCode());
        assertNotEquals(new LiteralByteSequence("hello World".getBytes(UTF_8)), hello);
        assertEquals(world, hello.a(6, 11));
        assertEquals(hello.a(6, 11), world);
        assertEquals("world", hello.a(6, 11).a(UTF_8));
        assertNotEquals(hello.a(0, 5), world);
        assertSame(zzeaq.c, hello.a(3, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> hello.a(5, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> hello.a(6, 12));

        // é is two bytes in UTF-8; the next array ends after 0xC3, the first byte of such a pair,
        // and 0xFF never occurs in UTF-8.
        assertTrue(new LiteralByteSequence("h\u00e9llo".getBytes(UTF_8)).f());
        assertFalse(new LiteralByteSequence(new byte[] {'a', (byte) 0xC3}).f());
        assertFalse(new LiteralByteSequence(new byte[] {(byte) 0xFF}).f());
        // a surrogate, an overlong form, a code point above U+10FFFF
        for (int[] bad : new int[][] {{0xED, 0xA0, 0x80}, {0xE0, 0x80, 0xAF}, {0xF4, 0x90, 0x80, 0x80}}) {
            byte[] bytes = new byte[bad.length];
            for (int i = 0; i < bad.length; i++) bytes[i] = (byte) bad[i];
            assertFalse(new LiteralByteSequence(bytes).f());
        }
        // U+D7FF is the last code point below the surrogates and U+0800 the first that takes three
        // bytes; the surrogate pair encodes one four-byte code point.
        assertTrue(new LiteralByteSequence("\ud7ff\u0800\ud83d\ude00".getBytes(UTF_8)).f());
    }


    /** ChaCha20 with a nonce the test chooses, as the stream cipher the AEAD is built on. */
    private static StreamCipher chaCha20(byte[] key, int counter, byte[] nonce) throws InvalidKeyException {
        // Tink's ChaCha20 starting at the given block counter; the returned wrapper always uses
        // the nonce captured here.
        InsecureNonceChaCha20 cipher = new InsecureNonceChaCha20(key, counter);
        return new StreamCipher() {
            @Override
            public int nonceSizeInBytes() {
                return nonce.length;
            }

            @Override
            public void encrypt(ByteBuffer out, byte[] plaintext) throws GeneralSecurityException {
                // The nonce goes first, then the ciphertext, matching the 12 nonce bytes that open
                // the expected output.
                out.put(nonce);
                cipher.encrypt(out, nonce, plaintext);
            }

            @Override
            public ByteBuffer keystreamBlock(byte[] n, int blockCounter) {
                try {
                    // Encrypting 64 zero bytes yields one raw 64-byte keystream block, since
                    // ChaCha20 XORs the keystream into its input.
                    return ByteBuffer.wrap(cipher.encrypt(n, new byte[64]));
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    @Test
    public void aeadCipherGivesNonceCiphertextAndPoly1305Tag() throws Exception {
        byte[] key = new byte[32];
        for (int i = 0; i < key.length; i++) key[i] = (byte) i;
        // Exactly 12 bytes, the nonce size ChaCha20-Poly1305 takes.
        byte[] nonce = "twelve bytes".getBytes(UTF_8);
        byte[] plaintext = "attack at dawn, bring snacks".getBytes(UTF_8);
        AeadCipher aead = new AeadCipher(key) {
            @Override
            public StreamCipher createCipher(byte[] mainKey, int initialCounter) throws InvalidKeyException {
                return chaCha20(mainKey, initialCounter, nonce);
            }
        };
        InsecureNonceChaCha20Poly1305 reference = new InsecureNonceChaCha20Poly1305(key);
        for (byte[] aad : new byte[][] {"aad".getBytes(UTF_8), null}) {
            // The expected buffer holds 12 nonce bytes, then Tink's ciphertext with its 16-byte
            // tag: 12 + 28 + 16 = 56 bytes for this 28-byte plaintext. A null aad is checked
            // against the reference with an empty one.
            ByteBuffer expected = ByteBuffer.allocate(12 + plaintext.length + 16).put(nonce)
                    .put(reference.encrypt(nonce, plaintext, aad == null ? new byte[0] : aad));
            assertArrayEquals(expected.array(), aead.a(plaintext, aad));
        }
    }

    @Test
    public void bottomNavMenuTakesFiveExclusiveItemsAndNoSubmenus() {
        BottomNavMenu menu = new BottomNavMenu(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 5; i++) menu.add("Tab " + i);
        assertEquals(5, menu.size());
        assertTrue(((MenuItemImpl) menu.getItem(4)).isExclusiveCheckable());
        // A sixth item is refused, and submenus are not supported at all.
        assertThrows(IllegalArgumentException.class, () -> menu.add("Tab 5"));
        assertThrows(UnsupportedOperationException.class, () -> menu.addSubMenu("More"));
    }
}
