package com.albelix.jdbc.sforcecloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the logging configuration.
 */
public class LogConfigReader {

    /**
     * Gets the spy attributes configured for a database. The logging
     * configuration file is a properties file, found by its path or on the
     * class path, with a line &lt;databaseName&gt;.spyAttributes=... per database.
     * @param logConfigFile the logging configuration file
     * @param databaseName the name of the database
     * @return the spy attributes, null if the file or the database has none
     */
    public static String getSpyAttributes(String logConfigFile, String databaseName) {
        Properties props = new Properties();
        try {
            File file = new File(logConfigFile);
            // A regular file at this path wins; otherwise the same string is looked up as a class
            // path resource.
            InputStream in = file.isFile() ? new FileInputStream(file)
                : LogConfigReader.class.getClassLoader().getResourceAsStream(logConfigFile);
            // getResourceAsStream gives null when no such resource exists, so a missing file
            // yields no attributes rather than an error.
            if (in == null) {
                return null;
            }
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return props.getProperty(databaseName + ".spyAttributes");
    }
}
