package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the content server's file store (covers, article and lecture audio, lecture and
 * exported PDFs): the files are made here on request instead of being shipped. A cover is a
 * solid PNG in a colour picked from its name; audio is a 16-bit mono WAV that sounds a tone while
 * each subtitle line runs and is silent between lines; a PDF is one A4 page with a title and
 * text lines (Latin text in Helvetica, Chinese in the standard STSong-Light CID font); an app
 * package is a manifest of its name and version code alone, packaged by Debian's aapt.
 */
final class MediaFiles {
    private static final int SAMPLE_RATE = 8000;

    /** Mid-tone colours that keep white and black text readable. */
    private static final int[] COLOURS = {0x3F7FBF, 0x4CA36B, 0xC9873A, 0x9A5BB5, 0xC0504D, 0x3A9FA8, 0x7A8B3D};

    private MediaFiles() {
    }

    static byte[] png(String name, int size) {
        int rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An app package the platform can read: its manifest only, made with aapt. */
    static byte[] apk(String packageName, int versionCode) {
        try {
            Path dir = Files.createTempDirectory("apk");
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path apk = dir.resolve("app.apk");
            Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                    + " package=\"" + packageName + "\" android:versionCode=\"" + versionCode + "\" />");
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(),
                    "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString())
                    .redirectErrorStream(true).start();
            String output = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (aapt.waitFor() != 0) {
                throw new IllegalStateException("aapt: " + output);
            }
            byte[] bytes = Files.readAllBytes(apk);
            Files.delete(apk);
            Files.delete(manifest);
            Files.delete(dir);
            return bytes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * spans holds {start, end} in seconds; the file lasts until the last end plus half a second.
     */
    static byte[] wav(List<double[]> spans, double frequency) {
        double seconds = 0.5;
        for (double[] span : spans) {
            seconds = Math.max(seconds, span[1] + 0.5);
        }
        int samples = (int) (seconds * SAMPLE_RATE);
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int n = 0; n < samples; n++) {
            double t = (double) n / SAMPLE_RATE;
            boolean sounding = false;
            for (double[] span : spans) {
                if (t >= span[0] && t < span[1]) {
                    sounding = true;
                    break;
                }
            }
            pcm.putShort(sounding ? (short) (Math.sin(2 * Math.PI * frequency * t) * 8000) : 0);
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.capacity())
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.capacity()).put(pcm.array());
        return wav.array();
    }

    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT\n");
        int y = 790;
        text.append(show(title, 16, 50, y));
        for (String line : lines) {
            y -= 22;
            text.append(show(line, 11, 50, y));
        }
        text.append("ET\n");
        String stream = text.toString();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 8 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * One text line at (x, y): Latin text as a literal string, anything else as UCS-2 hex in F2.
     */
    private static String show(String line, int size, int x, int y) {
        boolean latin = line.chars().allMatch(c -> c < 0x80);
        StringBuilder s = new StringBuilder();
        s.append(latin ? "/F1 " : "/F2 ").append(size).append(" Tf 1 0 0 1 ").append(x).append(' ').append(y).append(" Tm ");
        if (latin) {
            s.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj\n");
        } else {
            s.append('<');
            for (char c : line.toCharArray()) {
                s.append(String.format("%04X", (int) c));
            }
            s.append("> Tj\n");
        }
        return s.toString();
    }
}
