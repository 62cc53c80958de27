/*
 * A small stand-in for the maker's solar utility library, written from its callers here.
 */
package org.syrabex.solar.io;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A place in the file system.
 */
public class FileLocator
{
    private final File file_;

    public FileLocator(File file)
    {
        file_ = file;
    }

    public FileLocator getChild(String name)
    {
        return new FileLocator(new File(file_, name));
    }

    /**
     * Creates missing parent folders, then opens the file, replacing it.
     */
    public Writer openWriter() throws IOException
    {
        Path path = file_.toPath().toAbsolutePath();
        Files.createDirectories(path.getParent());
        return Files.newBufferedWriter(path);
    }
}
