/*
 * Checks the report writer. Events grouped by type are written as one gzip file with a .wa name in
 * the uploader's folder, and its text and sizes are checked after unzipping. An empty event map
 * writes nothing, not even the folder.
 */
package com.uc.base.wa.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ReportFileWriterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eventsAreWrittenAsOneGzipReport() throws Exception {
        File dir = new File(tmp.getRoot(), "wa");
        Uploader uploader = new Uploader(dir);
        // The Wi-Fi flag shows in the report's end line as net=of_ok_wifi.
        uploader.wifi = true;
        // A linked map keeps the event types in insertion order in the written text.
        Map<String, List<Map<String, String>>> events = new LinkedHashMap<String, List<Map<String, String>>>();
        events.put("pv", Arrays.<Map<String, String>>asList(Collections.singletonMap("a", "1"),
                Collections.singletonMap("b", "2")));

        assertTrue(new ReportFileWriter(uploader).writeReport(events));

        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".wa"));
        String text = gunzip(files[0]);
        // One line per event, with fields split by backquotes and the type as ct, then an end line
        // with the event count, here 2.
        assertEquals("lt=ev`ct=pv`a=1\nlt=ev`ct=pv`b=2\nlt=end`count=2`net=of_ok_wifi\n", text);
        // The uploader records the uncompressed text length and the gzip file's size.
        assertEquals(text.length(), uploader.rawBytes);
        assertEquals(files[0].length(), uploader.compressedBytes);
    }

    @Test
    public void noEventsWriteNoReport() {
        File dir = new File(tmp.getRoot(), "empty");
        assertFalse(new ReportFileWriter(new Uploader(dir)).writeReport(new LinkedHashMap<String, List<Map>>()));
        // No report means the folder is not even created.
        assertFalse(dir.exists());
    }

    private static String gunzip(File file) throws Exception {
        InputStream in = new GZIPInputStream(new FileInputStream(file));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        // Reads until read returns -1 at the end of the stream; it returns 0 only for an empty
        // buffer, which this 256-byte one is not.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
