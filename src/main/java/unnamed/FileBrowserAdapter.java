/*
 * Shows files and folders as rows with a type icon, the name and a subtitle. The subtitle is the
 * entry count for a folder or a human-readable size for a file.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import ru.cydatec.schematicdemo.R;

/** The File Browser adapter. */
public final class FileBrowserAdapter extends BaseItemAdapter {
  public FileBrowserAdapter(final Context context) {
    super(context, false);
  }
  
  @Override
  public final View getView(final int position, final View convertView,
      final ViewGroup parent) {
    final View view;
    final ExtendedViewHolder holder;
    
    if (convertView == null) {
      view = inflater.inflate(R.layout.file_browser_item, null);
      holder = new ExtendedViewHolder();
      holder.stubView = view.findViewById(R.id.stub_view);
      holder.label = (TextView) view.findViewById(android.R.id.text1);
      holder.subtitleView = (TextView) view.findViewById(android.R.id.text2);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ExtendedViewHolder) view.getTag();
    }
    
    final File file = (File) getItem(position);
    final boolean isFolder = file.isDirectory();
    if (isFolder) {
      final boolean readable = file.canRead();
      int icon;
      if (readable) {
        icon = R.drawable.ic_folder;
      } else {
        icon = R.drawable.ic_folder_disabled;
      }
      holder.stubView.setBackgroundResource(icon);
      
      // File.list returns null for a folder it cannot read, which counts as zero and shows the
      // no-elements text; three entries give the element plural for 3.
      final String[] files = file.list();
      final int count = (files == null) ? 0 : files.length;
      final String description = (count == 0) ? context.getString(
          R.string.no_elements) : context.getResources().getQuantityString(
          R.plurals.element, count, count);
      holder.subtitleView.setText(description);
    } else {
      // Extensions are matched case-insensitively, so "PHOTO.JPG" and "a.jpeg" both get the JPEG
      // icon; anything unmatched gets the generic file icon.
      final String extension = SchematicUtils.getExtension(file.getName());
      int icon;
      if ("jpeg".equalsIgnoreCase(extension)
          || "jpg".equalsIgnoreCase(extension)) {
        icon = R.drawable.ic_file_jpg;
      } else if ("png".equalsIgnoreCase(extension)) {
        icon = R.drawable.ic_file_png;
      } else if ("svg".equalsIgnoreCase(extension)) {
        icon = R.drawable.ic_file_svg;
      } else if ("wrk".equalsIgnoreCase(extension)) {
        icon = R.drawable.ic_file_wrk;
      } else {
        icon = R.drawable.ic_file;
      }
      holder.stubView.setBackgroundResource(icon);
      
      // Sizes in bytes of a gigabyte, a megabyte and a kilobyte
      final long size = file.length();
      final StringBuilder sb = new StringBuilder();
      // The thresholds are strict. 1536 bytes is over 1024 and shows as 1536 / 1024 = 1.5 followed
      // by the kb string, while exactly 1024 bytes falls through to the bytes plural.
      if (size > 1073741824.0) {
        sb.append(Double.toString(SchematicUtils.round(
            size / 1073741824.0, 2))).append(
            context.getString(R.string.gb));
      } else if (size > 1048576.0) {
        sb.append(Double.toString(SchematicUtils.round(
            size / 1048576.0, 2))).append(
            context.getString(R.string.mb));
      } else if (size > 1024.0) {
        sb.append(Double.toString(SchematicUtils.round(
            size / 1024.0, 2))).append(
            context.getString(R.string.kb));
      } else {
        // This branch only sees sizes of at most 1024, so the int cast keeps the exact value.
        final int length = (int) size;
        sb.append(context.getResources().getQuantityString(R.plurals.bytes,
            length, length));
      }
      holder.subtitleView.setText(sb.toString());
    }
    
    holder.label.setText(file.getName());
    return view;
  }  
}
