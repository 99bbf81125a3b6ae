package com.uc.base.util.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends lines to a log file.
 */
public final class FileLogger {
    private Writer writer;

    /** Opens folder/name for appending; a null folder leaves the logger closed. */
    public void open(String folder, String name) {
        if (folder == null || name == null) {
            return;
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                // nothing more to do
            }
            writer = null;
        }
        try {
            writer = new FileWriter(new File(folder, name), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    public void write(String line) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            // the line is lost
        }
    }

    public void flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            // nothing more to do
        }
    }
}
