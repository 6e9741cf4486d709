/*
 * Static helpers that move text between the app and files: one writes a string plus a line break
 * to a path, the other reads an input stream into a list of upper-cased lines.
 */
package eus.game.musicalimpressions;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileHelper {
    /**
     * Overwrites any existing file at filePath, since FileWriter is opened without append; returns
     * false after logging if opening, writing or closing throws.
     */
    public static boolean writeFile(String filePath, String txt)
    {
        try
        {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filePath));

            bw.write(txt);
            bw.newLine();

            bw.close();
            return true;
        }
        catch (Exception e1)
        {
            Log.e("Ficheros", "Error al escribir el fichero");
            return false;
        }
    }

    /**
     * If reading throws, the lines read so far are still returned, so a failing stream gives a
     * partial or empty list rather than null.
     */
    public static ArrayList<String> readFile(InputStream in)
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String text;
        ArrayList<String> lLines = new ArrayList<String>();

        try
        {
            text = reader.readLine();
            while (text != null )
            {
                lLines.add(text.toUpperCase());
                text = reader.readLine();
            }

            in.close();
        }
        catch (Exception e)
        {
            Log.e("Ficheros", "Error al leer el fichero");
        }
        return lLines;
    }
}
