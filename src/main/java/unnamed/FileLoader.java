/*
 * Lists the entries of one directory that a filename filter accepts, as File objects sorted with
 * directories first and then by name, ignoring case.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class FileLoader extends AbsLoader implements Comparator
{
    private final FilenameFilter filter;
    private final File directory;

    public FileLoader(Context context, File directory, FilenameFilter extFilter)
    {
        super(context);
        this.directory = directory;
        this.filter = extFilter;
    }

    @Override
    public final int compare(Object lhs, Object rhs) 
    {
        File lhsFile = (File) lhs;
        File rhsFile = (File) rhs;
        // For example, a folder "b" sorts before a file "A.txt", while two files compare by name
        // ignoring case.
        if (lhsFile.isDirectory() && !rhsFile.isDirectory()) 
            return -1;
        else if (!lhsFile.isDirectory() && rhsFile.isDirectory()) 
            return 1;
        return lhsFile.getName().compareToIgnoreCase(rhsFile.getName());
    }

    @Override
    public final List loadData() 
    {
        List items = null;
        try 
        {
            // If the directory cannot be listed, list returns null and the load ends in the catch
            // below, returning null instead of a list.
            String fileNames[] = directory.list(filter);
            int length = fileNames.length;
            File files[] = new File[length];
            for (int i = 0; i < length; i++) 
                files[i] = new File(directory.getAbsolutePath() + "/" + fileNames[i]);

            Arrays.sort(files, this);
            items = Arrays.asList(files);
        } 
        catch (Exception e) 
        {
            // Eat dirty exception
        }
        return items;
    }
}
