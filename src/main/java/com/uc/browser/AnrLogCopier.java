/*
 * Appends a filtered excerpt of a trace log to the output file, starting with a "last anr:" marker
 * and ending with a divider line. A small state machine reads the input line by line and keeps
 * only sections whose opening line is followed by a line naming the app's package. It copies each
 * kept section's body lines until an end marker or the line cap. The state and line counter are
 * instance fields, so they carry over between calls on the same object.
 */
package com.uc.browser;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.IoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class AnrLogCopier {
    /**
     * Idle waits for a section header, header checks the next line, body copies lines, and end
     * returns to idle on the following line.
     */
    private final int stateIdle = -1;
    private final int stateHeader = 0;
    private final int stateBody = 1;
    private final int stateEnd = 2;
    private int state = stateIdle;
    /**
     * Counts lines taken in the current section, including the header and the package line, and is
     * compared against the copy limit.
     */
    private int lineCount = 0;

    final void copyAnrLog(String currFilePath, String outputFilePath)
    {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileReader = new FileReader(currFilePath);
            bufferedReader = new BufferedReader(fileReader);
            // Passing true opens the output in append mode, so each call adds to earlier excerpts
            // instead of replacing them.
            fileWriter = new FileWriter(outputFilePath, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            
            int lineLimitToCopy = 400;
            
            String lineToWrite = "";
            String line = "";
            
            bufferedWriter.write("last anr: \n");
            while ((line = bufferedReader.readLine()) != null) {
                
                switch (state) {
                case stateIdle:
                    // The header line is held in lineToWrite rather than written, so it reaches
                    // the output only if the section turns out to match.
                    if (line.startsWith("----- pid")) {
                        state = stateHeader;
                        lineToWrite = line;
                        lineCount++;
                    }
                    break;
                case stateHeader:
                    // The header is kept only when the very next line names the package; otherwise
                    // the held text is dropped, and the end state consumes one more line before
                    // idling again.
                    if (line.contains("com.MelvaLor")) {
                        state = stateBody;
                        // Header and package line are joined with no separator and written
                        // together, ahead of the first body line.
                        lineToWrite += line;
                        lineCount++;
                    } else {
                        state = stateEnd;
                        lineToWrite = "";
                    }
                    break;
                case stateBody:
                    // Example: the header and package line bring lineCount to 2, so at most 398
                    // body lines are written before the count reaches 400 and the section closes.
                    if (line.startsWith("----- end") || lineCount >= lineLimitToCopy) {
                        state = stateEnd;
                        lineCount = 0;
                    } else {
                        // lineToWrite is non-empty only for the first body line, where it carries
                        // the held header text; after that it is empty.
                        bufferedWriter.write(lineToWrite);
                        bufferedWriter.write(line);
                        bufferedWriter.write("\n");
                        lineToWrite = "";
                        // Flushes at counts 9, 19, 29 and so on, so most of the excerpt reaches
                        // disk even if a later write fails.
                        if (lineCount % 10 == 9) {
                            bufferedWriter.flush();
                        }
                        lineCount++;
                        if (lineCount > lineLimitToCopy + 100) {
                            state = stateEnd;
                            lineCount = 0;
                        }
                    }
                    break;
                case stateEnd:
                    // The end state swallows the line that arrives after it is entered, then
                    // returns to idle.
                    state = stateIdle;
                    lineCount = 0;
                    break;
                default:
                    break;
                }
            }
            
            //写入分割线
            bufferedWriter.write("\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");

        }
        catch (FileNotFoundException e) {
            // I/O failures are reported and swallowed; whatever was already written to the output
            // stays there.
            ErrorReporter.report();
        }
        catch (IOException e) {
            ErrorReporter.report();
        }
        finally {
            // Each wrapper and its underlying reader or writer are closed quietly; closing the
            // buffered writer also flushes any remaining text.
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }
}
