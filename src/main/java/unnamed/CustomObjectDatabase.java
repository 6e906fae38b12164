/*
 * Creates, seeds and migrates a local SQLite store of drawing objects, their groups and drawing
 * styles, all through the one helper that getInstance hands out. Each object's shapes are kept as
 * XML markup plus a rendered preview. On a new file, onCreate builds the group and object tables
 * inside one transaction and inserts hand-written groups and objects. It then calls, in the same
 * order, the seed steps that onUpgrade assigns to versions 2 to 6. On an older file, onUpgrade
 * first rebuilds CustomObject when the file predates version 5, then replays each missing step in
 * version order. Each seeding batch reuses one mutable entity and one ScaleHelper, rendering every
 * object's preview just before it is saved through the DAOs.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.cydatec.schematicdemo.R;

/**
 * Opens the custom object store. onCreate builds the group and object tables with their indexes,
 * then seeds default groups, objects and styles in one transaction.
 * In all it seeds ten object groups with 59 objects and five default styles. onUpgrade runs the
 * steps that an older file lacks. The file is "schematic.s3db", at version 6, and a single shared
 * instance is kept in a static field.
 */
public final class CustomObjectDatabase extends SQLiteOpenHelper {

    /**
     * Holds the helper that getInstance hands out. Because it is static, it stays alive while the
     * class is loaded, and with it the context the helper was built with.
     */
    private static CustomObjectDatabase instance;
    /**
     * Context from the one construction. It feeds ArrowPathBuilder in createScaleHelper and
     * resolves the default_style string resource in both seedStyles overloads.
     */
    private final Context context;

    /**
     * Private, so only getInstance creates the helper; getInstance then stores the same object in
     * instance that this constructor already stored.
     */
    private CustomObjectDatabase(Context context) {
        // SQLiteOpenHelper compares the version saved in an existing file with the 6 passed here.
        // It calls onCreate for a new file and onUpgrade for a lower version, so the loop in
        // onUpgrade runs up to 6. The null argument selects the default cursor factory. If this
        // number is raised without a matching case in onUpgrade, the default branch runs, so the
        // stored version moves up but nothing new is seeded.
        super(context, "schematic.s3db", null, 6);

        this.context = context;
        instance = this;
    }

    /**
     * Lazy accessor: the first call builds the helper from the given context, and every later call
     * returns that same object and ignores its context argument. All callers therefore share one
     * helper and the context it captured first.
     */
    public static CustomObjectDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CustomObjectDatabase(context);
        }
        return instance;
    }

    /**
     * Builds a new ArrowPathBuilder from the stored context and wraps it in a ScaleHelper.
     * onCreate and onUpgrade each call this once and pass the result to every renderPreview call
     * in that run, so every preview seeded in one run uses the same scale helper.
     */
    private ScaleHelper createScaleHelper() {
        ArrowPathBuilder arrowPathBuilder = new ArrowPathBuilder(context);
        return new ScaleHelper(arrowPathBuilder);
    }

    /**
     * Version 4 seed step, called by onCreate and by case 4 of onUpgrade. It runs a guard query,
     * then inserts one group followed by sixteen objects in that group, rendering each one just
     * before it is saved. db is used only for the guard query; every write goes through the two
     * DAOs.
     */
    private void seedObjects(SQLiteDatabase db,
                             CustomObjectGroupDao groupDao, CustomObjectDao objectDao,
                             ScaleHelper scaleHelper) {
        // Skip seeding when the group is already present
        Cursor cursor = db.rawQuery(
                "select ifnull(count(1), 0) as count from CustomObjectGroup "
                        + "where ListID in (?, ?) and Name = ?",
                new String[]{"05242013003730000867", "05242013003730000866",
                        "Elettro"});
        // A null cursor skips the check and falls through to seeding, and so does a result with no
        // row, because count starts at 0. The query matches a row only when its ListID is one of
        // the two ids and its Name is exactly the given name.
        if (cursor != null) {
            int count = 0;
            if (cursor.moveToFirst()) {
                // Looks up the column by the alias count from the select. If the lookup returns
                // -1, count stays 0 and the method goes on to seed.
                int index = cursor.getColumnIndex("count");
                if (index >= 0) {
                    count = cursor.getInt(index);
                }
            }
            // The cursor is closed before both the early return and the first insert, so it is
            // released on either path.
            cursor.close();
            // Any positive count ends the method before a group or object is written, so running
            // this step again on a database that already has the group adds no duplicates.
            if (count > 0) {
                return;
            }
        }

        // Only the first of the two queried ids is inserted, under the same name the guard looks
        // for. After one run, the guard finds this row and any later call returns at the count
        // check.
        CustomObjectGroup group = new CustomObjectGroup();
        group.listId = "05242013003730000867";
        group.name = "Elettro";
        group.active = true;
        // The group is handed to saveGroup before any object. Each object below carries
        // group.listId in its type field, and the CustomObject table declares its
        // CustomObjectGroup column as a foreign key to CustomObjectGroup.ListID.
        groupDao.saveGroup(group);

        // One CustomObject instance is reused for every entry. Each block reassigns objectId,
        // name, type, visible and xml. Any other field keeps whatever value the previous entry
        // left in it.
        CustomObject customObject = new CustomObject();
        // First entry: a three-vertex line runs from (10.0, 5.0) down to (6.0, 13.0), then
        // straight on to the bottom lead's end at (6.0, 17.0). A separate line carries the top
        // lead from (6.0, 1.0) to (6.0, 5.0), leaving a gap 4.0 wide along y 5.0. A four-vertex
        // line of width 1.0 and a width-0.3 line with PathEffect 5 lie to the right of that gap.
        customObject.objectId = "05232013171251000687";
        customObject.name = "0/1 sel";
        customObject.type = group.listId;
        customObject.visible = true;
        // This value is XML markup. Every entry shares the same header: a
        // 15.0 by 20.0 canvas in mm, grid spacing 0.5, and base point (6.0, 1.0). That base point
        // matches the start of each symbol's top lead at x 6.0, y 1.0. The bottom leads end at y
        // 17.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"10.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"13.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"17.0\"/></Vertices><StartAr"
                + "row>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"14.0"
                + "\" y=\"7.0\"/><Vertice order=\"1\" x=\"12.0\" y=\"7.0\"/><Vertice order=\"2"
                + "\" x=\"12.0\" y=\"11.5\"/><Vertice order=\"3\" x=\"10.0\" y=\"11.5\"/></Vert"
                + "ices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-12"
                + "86999290</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>1.0</StrokeWi"
                + "dth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order="
                + "\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/></Verti"
                + "ces><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-167"
                + "77216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth"
                + "><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0"
                + "\" x=\"8.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"11.5\" y=\"9.0\"/></Vertice"
                + "s><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777"
                + "216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><"
                + "PathEffect>5</PathEffect></Paint></Line></Canvas></CustomObject>";
        // renderPreview runs after xml has been replaced for this entry. Moving it above the xml
        // assignment would pair this entry with the previous entry's markup.
        customObject.renderPreview(scaleHelper);
        // Set after renderPreview and just before save, so each entry gets its own value from
        // SchematicUtils.getTimestamp at the moment it is stored.
        customObject.timeCreated = SchematicUtils.getTimestamp();
        // Saves the shared object as it stands now. The next block overwrites these fields at
        // once, so each save covers exactly one entry's values.
        objectDao.save(customObject);

        // Bob.R: the rectangle at x 1.0 with width 10.0 spans x 1.0 to 11.0 and y 6.0 to 12.0. Its
        // centre x is 1.0 + 10.0 / 2 = 6.0, where both leads run: the top lead ends on the upper
        // edge at y 6.0, and the bottom lead starts on the lower edge at y 12.0. The letter R sits
        // at (5.0, 10.5) in size 4.5.
        customObject.objectId = "05242013003730000861";
        customObject.name = "Bob.R";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>"
                + "1.0</X><Y>6.0</Y><Width>10.0</Width><Height>6.0</Height><Text><Value/><Size>"
                + "5.0</Size><Color>-16777216</Color></Text><Paint><StrokeColor>-16777216</Stro"
                + "keColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><S"
                + "haderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>5.0</X><Y>10.5</Y><"
                + "TextSize>4.5</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</Stroke"
                + "Color></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"1.0"
                + "\"/><Vertice order=\"1\" x=\"6.0\" y=\"6.0\"/></Vertices><StartArrow>0</Sta"
                + "rtArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColor><D"
                + "rawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEf"
                + "fect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"12.0"
                + "\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertices><StartArrow>0</St"
                + "artArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColor><"
                + "DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathE"
                + "ffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013111211000644";
        customObject.name = "Bob.Temp";
        customObject.type = group.listId;
        customObject.visible = true;
        // Bob.Temp: an outlined box spans x 5.0 to 11.0 and y 6.0 to 12.0, and a second box to its
        // left spans x 1.0 to 5.0 with DrawFill true. Two thin lines cross it corner to corner,
        // (5.0, 6.0)-(1.0, 12.0) and (5.0, 12.0)-(1.0, 6.0). The leads at x 6.0 meet the first box
        // at y 6.0 and 12.0, and a width-0.1 line retraces the shared edge at x 5.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>"
                + "5.0</X><Y>6.0</Y><Width>6.0</Width><Height>6.0</Height><Text><Value/><Size>5"
                + ".0</Size><Color>-16777216</Color></Text><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect"
                + ">0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><Sha"
                + "derEffect>0</ShaderEffect></Paint></Rectangle><Rectangle><X>1.0</X><Y>6.0</Y"
                + "><Width>4.0</Width><Height>6.0</Height><Text><Value/><Size>5.0</Size><Color>-"
                + "16777216</Color></Text><Paint><StrokeColor>-16777216</StrokeColor><DrawStrok"
                + "e>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><F"
                + "illColor>-1342177280</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</Shad"
                + "erEffect></Paint></Rectangle><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y"
                + "=\"6.0\"/><Vertice order=\"1\" x=\"1.0\" y=\"12.0\"/></Vertices><StartArrow>"
                + "0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeCol"
                + "or><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</P"
                + "athEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\""
                + "12.0\"/><Vertice order=\"1\" x=\"1.0\" y=\"6.0\"/></Vertices><StartArrow>0</"
                + "StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColor><D"
                + "rawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffe"
                + "ct></Paint></Line><Text><X>7.0</X><Y>10.5</Y><TextSize>4.5</TextSize><Value>T"
                + "</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Verti"
                + "ces><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"6.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Pain"
                + "t><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidt"
                + "h>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><"
                + "Vertice order=\"0\" x=\"6.0\" y=\"12.0\"/><Vertice order=\"1\" x=\"6.0\" y="
                + "\"17.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint>"
                + "<StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>"
                + "0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Ve"
                + "rtice order=\"0\" x=\"5.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"5.0\" y=\"12"
                + ".0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><Stro"
                + "keColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</"
                + "StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013170310000191";
        customObject.name = "Fus.";
        customObject.type = group.listId;
        customObject.visible = true;
        // Fus.: both rectangles span x 5.0 to 7.0 and y 4.5 to 13.5. The first has DrawFill true
        // with ShaderEffect 6; the second has only a width-0.1 stroke. A single line from (6.0,
        // 1.0) to (6.0, 17.0) runs through both at x 6.0, which is 5.0 + 2.0 / 2, so this entry
        // has no separate top and bottom leads.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>"
                + "5.0</X><Y>4.5</Y><Width>2.0</Width><Height>9.0</Height><Text><Value/><Size>5"
                + ".0</Size><Color>-16777216</Color></Text><Paint><StrokeColor>-1379065</StrokeC"
                + "olor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0"
                + "</PathEffect><FillColor>-723195</FillColor><DrawFill>true</DrawFill><ShaderEf"
                + "fect>6</ShaderEffect></Paint></Rectangle><Rectangle><X>5.0</X><Y>4.5</Y><Widt"
                + "h>2.0</Width><Height>9.0</Height><Text><Value/><Size>5.0</Size><Color>-167772"
                + "16</Color></Text><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</"
                + "DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>"
                + "-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></"
                + "Paint></Rectangle><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/>"
                + "<Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertices><StartArrow>0</StartArr"
                + "ow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColor><DrawStro"
                + "ke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></P"
                + "aint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013111949000066";
        customObject.name = "Lamp.";
        customObject.type = group.listId;
        customObject.visible = true;
        // Lamp.: the ellipse at (3.0, 6.0), 6.0 by 6.0, spans x 3.0 to 9.0 and y 6.0 to 12.0, so
        // its centre is (6.0, 9.0). The width-0.1 lines (4.0, 11.0)-(8.0, 7.0) and (4.0,
        // 7.0)-(8.0, 11.0) cross at that centre. The top lead ends at the ellipse's top, y 6.0,
        // and the bottom lead starts at its bottom, y 12.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>3"
                + ".0</X><Y>6.0</Y><Width>6.0</Width><Height>6.0</Height><Paint><StrokeColor>-12"
                + "42037244</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWid"
                + "th><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</"
                + "DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Ver"
                + "tice order=\"0\" x=\"4.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"7.0"
                + "\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><Stroke"
                + "Color>-1309276666</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</"
                + "StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice "
                + "order=\"0\" x=\"4.0\" y=\"7.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"11.0\"/></"
                + "Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-"
                + "1309275895</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWi"
                + "dth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order="
                + "\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"6.0\"/></Verti"
                + "ces><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-167"
                + "77216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth"
                + "><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0"
                + "\" x=\"6.0\" y=\"12.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertic"
                + "es><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777"
                + "216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><"
                + "PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013112522000944";
        // Second Lamp. entry, with the same name and geometry as the first; only the three
        // non-lead StrokeColor values differ. Its own objectId keeps it a separate row, since
        // ListID is the table's primary key.
        customObject.name = "Lamp.";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>3"
                + ".0</X><Y>6.0</Y><Width>6.0</Width><Height>6.0</Height><Paint><StrokeColor>-12"
                + "58031067</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWid"
                + "th><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</"
                + "DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Ver"
                + "tice order=\"0\" x=\"4.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"7.0"
                + "\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><Stroke"
                + "Color>-1323960827</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</"
                + "StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice "
                + "order=\"0\" x=\"4.0\" y=\"7.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"11.0\"/></"
                + "Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-"
                + "1323764216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWi"
                + "dth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order="
                + "\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"6.0\"/></Verti"
                + "ces><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-167"
                + "77216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth"
                + "><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0"
                + "\" x=\"6.0\" y=\"12.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertic"
                + "es><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777"
                + "216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><"
                + "PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013112424000368";
        // Third Lamp. entry, again the same shape as the previous two and differing only in
        // StrokeColor values; reusing either earlier objectId would clash with the ListID primary
        // key.
        customObject.name = "Lamp.";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>3"
                + ".0</X><Y>6.0</Y><Width>6.0</Width><Height>6.0</Height><Paint><StrokeColor>-12"
                + "58154760</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWid"
                + "th><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</"
                + "DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Ver"
                + "tice order=\"0\" x=\"4.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"7.0"
                + "\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><Stroke"
                + "Color>-1325131530</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</"
                + "StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice "
                + "order=\"0\" x=\"4.0\" y=\"7.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"11.0\"/></"
                + "Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-"
                + "1324928266</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWi"
                + "dth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order="
                + "\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"6.0\"/></Verti"
                + "ces><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-167"
                + "77216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth"
                + "><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0"
                + "\" x=\"6.0\" y=\"12.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertic"
                + "es><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777"
                + "216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><"
                + "PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013165130000561";
        customObject.name = "Liv.";
        customObject.type = group.listId;
        customObject.visible = true;
        // Liv.: the first rectangle has X 10.0 and Width -9.0, so its far x works out to 10.0 -
        // 9.0 = 1.0. The second rectangle spans x 10.0 to 14.0 with DrawFill true, and the label
        // Liv sits at (4.0, 10.5). Two width-1.0 lines on x 13.0 and x 11.0 lie below the box, and
        // thin lines join them to its bottom edge at y 12.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>"
                + "10.0</X><Y>6.0</Y><Width>-9.0</Width><Height>6.0</Height><Text><Value/><Size>"
                + "5.0</Size><Color>-16777216</Color></Text><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect"
                + ">0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><Sha"
                + "derEffect>0</ShaderEffect></Paint></Rectangle><Rectangle><X>10.0</X><Y>6.0</Y"
                + "><Width>4.0</Width><Height>6.0</Height><Text><Value/><Size>5.0</Size><Color>-"
                + "16777216</Color></Text><Paint><StrokeColor>-16777216</StrokeColor><DrawStrok"
                + "e>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><F"
                + "illColor>-1324736272</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</Shad"
                + "erEffect></Paint></Rectangle><Text><X>4.0</X><Y>10.5</Y><TextSize>4.5</TextSiz"
                + "e><Value>Liv</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text>"
                + "<Line><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"15.0\"/><Vertice order=\""
                + "1\" x=\"13.0\" y=\"19.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</"
                + "EndArrow><Paint><StrokeColor>-1291244561</StrokeColor><DrawStroke>true</DrawS"
                + "troke><StrokeWidth>1.0</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><"
                + "Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"13.0\"/><Vertice order=\"1"
                + "\" x=\"11.0\" y=\"17.0\"/><Vertice order=\"2\" x=\"11.0\" y=\"17.0\"/></Verti"
                + "ces><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-1291"
                + "244561</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>1.0</StrokeWidth>"
                + "<PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\""
                + " x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"6.0\"/></Vertices><S"
                + "tartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</"
                + "StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEf"
                + "fect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6"
                + ".0\" y=\"12.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertices><Start"
                + "Arrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</Stro"
                + "keColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"13.0"
                + "\" y=\"12.0\"/><Vertice order=\"1\" x=\"13.0\" y=\"15.0\"/></Vertices><Start"
                + "Arrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-1324929288</St"
                + "rokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffe"
                + "ct>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0"
                + "\" y=\"12.0\"/><Vertice order=\"1\" x=\"11.0\" y=\"13.0\"/></Vertices><Start"
                + "Arrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-1324929288</St"
                + "rokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffe"
                + "ct>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013164554000123";
        customObject.name = "Mors.";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y"
                + "=\"6.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint>"
                + "<StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth"
                + ">0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><V"
                + "ertice order=\"0\" x=\"6.0\" y=\"12.0\"/><Vertice order=\"1\" x=\"6.0\" y=\""
                + "17.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><St"
                + "rokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0."
                + "3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Point><X>6.0</X><Y>"
                + "12.0</Y><Radius>0.6</Radius><Paint><FillColor>-329209</FillColor></Paint></P"
                + "oint><Point><X>6.0</X><Y>6.0</Y><Radius>0.6</Radius><Paint><FillColor>-26342"
                + "0</FillColor></Paint></Point><Line><Vertices><Vertice order=\"0\" x=\"5.5\" y=\"6.0\"/><Vertice order=\"1\" x=\"6.5\" y=\"6.0\"/></Vertices><StartArrow>0</StartArrow"
                + "><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke"
                + ">true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect></Pa"
                + "int></Line><Line><Vertices><Vertice order=\"0\" x=\"6.5\" y=\"12.0\"/><Vertice order=\"1\" x=\"5.5\" y=\"12.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</"
                + "EndArrow><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStro"
                + "ke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></C"
                + "anvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013164447000600";
        customObject.name = "NA";
        customObject.type = group.listId;
        customObject.visible = true;
        // NA: two lines only. The diagonal starts at (10.0, 5.0) and the top lead stops at (6.0,
        // 5.0); the two share no vertex, leaving a gap 4.0 wide along y 5.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"10.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"13.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"17.0\"/></Vertices><StartAr"
                + "row>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\""
                + " y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/></Vertices><StartArrow"
                + ">0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeCol"
                + "or><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</"
                + "PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013101959000547";
        customObject.name = "NC";
        customObject.type = group.listId;
        customObject.visible = true;
        // NC: the diagonal starts at (1.0, 4.0), to the left of the lead. The top lead bends at
        // (6.0, 5.0) and ends at (2.0, 5.0), one unit right of and one unit below that start.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"1.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"13.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"17.0\"/></Vertices><StartAr"
                + "row>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\""
                + " y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/><Vertice order=\"2\" x"
                + "=\"2.0\" y=\"5.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArr"
                + "ow><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><S"
                + "trokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas>"
                + "</CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013102742000755";
        customObject.name = "P. NA";
        customObject.type = group.listId;
        customObject.visible = true;
        // P. NA: the NA geometry plus a width-1.0 bracket through (11.0, 7.0), (12.0, 7.0), (12.0,
        // 11.0) and (11.0, 11.0). A PathEffect 5 line runs from (12.0, 9.0) to (8.0, 9.0),
        // starting at the bracket's mid-height, 7.0 + 4.0 / 2.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"10.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"13.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"17.0\"/></Vertices><StartAr"
                + "row>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0"
                + "\" y=\"7.0\"/><Vertice order=\"1\" x=\"12.0\" y=\"7.0\"/><Vertice order=\"2"
                + "\" x=\"12.0\" y=\"11.0\"/><Vertice order=\"3\" x=\"11.0\" y=\"11.0\"/></Vert"
                + "ices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-13"
                + "55615995</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>1.0</StrokeWi"
                + "dth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order="
                + "\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/></Verti"
                + "ces><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-167"
                + "77216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth"
                + "><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0"
                + "\" x=\"12.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"9.0\"/></Vertice"
                + "s><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777"
                + "216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><"
                + "PathEffect>5</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013103259000279";
        customObject.name = "P. NC";
        customObject.type = group.listId;
        customObject.visible = true;
        // P. NC: one five-vertex line replaces NC's two lines, running through (6.0, 1.0), (6.0,
        // 5.0), (2.0, 5.0), (6.0, 13.0) and (6.0, 17.0), so the bent top lead and the diagonal
        // form a single stroke. The bracket spans y 6.0 to 10.0, and the PathEffect 5 line at its
        // mid-height, y 8.0, runs from x 3.5 to 10.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"5.0\"/><Vertice order=\"2\" x=\"2.0\" y=\"5.0\"/><Vertice order=\"3\" "
                + "x=\"6.0\" y=\"13.0\"/><Vertice order=\"4\" x=\"6.0\" y=\"17.0\"/></Vertice"
                + "s><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-167772"
                + "16</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><P"
                + "athEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x"
                + "=\"9.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"6.0\"/><Vertice order"
                + "=\"2\" x=\"10.0\" y=\"10.0\"/><Vertice order=\"3\" x=\"9.0\" y=\"10.0\"/></V"
                + "ertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-"
                + "1258747639</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>1.0</Stroke"
                + "Width><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order"
                + "=\"0\" x=\"3.5\" y=\"8.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"8.0\"/></Ver"
                + "tices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16"
                + "777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth"
                + "><PathEffect>5</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05242013003730000888";
        customObject.name = "Scambio";
        customObject.type = group.listId;
        customObject.visible = true;
        // Scambio: a four-vertex line starts at (14.0, 5.0), runs left to (10.0, 5.0), then down
        // the diagonal to (6.0, 13.0) and (6.0, 17.0). Points of radius 0.5 sit at (6.0, 5.0),
        // where the top lead ends, and at (10.0, 5.0), the bend.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"14.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"10.0\""
                + " y=\"5.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"13.0\"/><Vertice order=\"3\""
                + " x=\"6.0\" y=\"17.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</En"
                + "dArrow><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStrok"
                + "e><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Lin"
                + "e><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x="
                + "\"6.0\" y=\"5.0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow"
                + "><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><Stro"
                + "keWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Point><X>"
                + "6.0</X><Y>5.0</Y><Radius>0.5</Radius><Paint><FillColor>-1274743035</FillColor>"
                + "</Paint></Point><Point><X>10.0</X><Y>5.0</Y><Radius>0.5</Radius><Paint><FillCo"
                + "lor>-1292631550</FillColor></Paint></Point></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013105424000110";
        customObject.name = "Term. NA";
        customObject.type = group.listId;
        customObject.visible = true;
        // Term. NA: NA's two lines plus a width-0.6 six-vertex line. It runs down x 12.0 from y
        // 1.0 to 5.0, steps out to x 14.0 between y 5.0 and 13.0, then returns to x 12.0 down to y
        // 17.0, spanning the same height, 1.0 to 17.0, as the main leads. A PathEffect 5 line at y
        // 9.0 runs from x 13.5 to 8.0.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
                + "0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</Is"
                + "AdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>"
                + "20.0</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</D"
                + "isplayUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertice"
                + "s><Vertice order=\"0\" x=\"10.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"6.0\""
                + " y=\"13.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"17.0\"/></Vertices><StartAr"
                + "row>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</Strok"
                + "eColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffec"
                + "t>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0"
                + "\" y=\"1.0\"/><Vertice order=\"1\" x=\"12.0\" y=\"5.0\"/><Vertice order=\"2"
                + "\" x=\"14.0\" y=\"5.0\"/><Vertice order=\"3\" x=\"14.0\" y=\"13.0\"/><Verti"
                + "ce order=\"4\" x=\"12.0\" y=\"13.0\"/><Vertice order=\"5\" x=\"12.0\" y=\"17"
                + ".0\"/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><Stro"
                + "keColor>-1309761013</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0."
                + "6</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vert"
                + "ice order=\"0\" x=\"13.5\" y=\"9.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"9.0\""
                + "/></Vertices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeCo"
                + "lor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</Stro"
                + "keWidth><PathEffect>5</PathEffect></Paint></Line><Line><Vertices><Vertice ord"
                + "er=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/></Ver"
                + "tices><StartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16"
                + "777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidt"
                + "h><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013110125000437";
        customObject.name = "Term. NC";
        customObject.type = group.listId;
        customObject.visible = true;
        // Term. NC: P. NC's five-vertex line, the same width-0.6 line on x 12.0 to 14.0 as Term.
        // NA, and a PathEffect 5 line at y 9.0 that reaches further left, to x 4.0. This entry has
        // no bracket line.
        customObject.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>0.5"
                + "</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAda"
                + "ptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>20.0"
                + "</Height><Orientation>Landscape</Orientation><DisplayUnitOfMeasure>mm</Displa"
                + "yUnitOfMeasure><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Ver"
                + "tice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\""
                + "/><Vertice order=\"2\" x=\"2.0\" y=\"5.0\"/><Vertice order=\"3\" x=\"6.0\" y="
                + "\"13.0\"/><Vertice order=\"4\" x=\"6.0\" y=\"17.0\"/></Vertices><StartArrow>0</"
                + "StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColor><D"
                + "rawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEff"
                + "ect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"1.0\"/"
                + "><Vertice order=\"1\" x=\"12.0\" y=\"5.0\"/><Vertice order=\"2\" x=\"14.0\" y"
                + "=\"5.0\"/><Vertice order=\"3\" x=\"14.0\" y=\"13.0\"/><Vertice order=\"4\" x="
                + "\"12.0\" y=\"13.0\"/><Vertice order=\"5\" x=\"12.0\" y=\"17.0\"/></Vertices><S"
                + "tartArrow>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-1309761013<"
                + "/StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.6</StrokeWidth><PathEf"
                + "fect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"13."
                + "5\" y=\"9.0\"/><Vertice order=\"1\" x=\"4.0\" y=\"9.0\"/></Vertices><StartArro"
                + "w>0</StartArrow><EndArrow>0</EndArrow><Paint><StrokeColor>-16777216</StrokeColo"
                + "r><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>5</Pa"
                + "thEffect></Paint></Line></Canvas></CustomObject>";
        customObject.renderPreview(scaleHelper);
        customObject.timeCreated = SchematicUtils.getTimestamp();
        objectDao.save(customObject);
    }

    /**
     * Version 5 step, called from onCreate and from case 5 of onUpgrade. It creates the Style
     * table and its indexes, writes a fixed Author value onto the objects in the two ids the
     * version 4 guard checks, and then stores four default styles. It needs the Author column,
     * which both onCreate and the version 5 rebuild provide. It must run after the version 4
     * objects exist for the update to reach them. A second run throws SQLException, because create
     * table has no if-not-exists clause.
     */
    private void seedStyles(SQLiteDatabase db, StyleDao styleDao) {
        // All four Style columns are not null, so each style block below sets listId, name, type
        // and JSON before saving.
        db.execSQL("create table Style (ListID text unique not null primary key, Name text not "
                + "null, Type text not null, Json text not null)");
        // Indexes the ListID key and the Type column in ascending order; Type holds the kind each
        // block below sets.
        db.execSQL("create index IDX_STYLE_PK on Style (ListID asc)");
        db.execSQL("create index IDX_STYLE_TYPE on Style (Type asc)");

        // Binds the two group ids as parameters and sets one fixed Author string on every object
        // whose CustomObjectGroup matches either id; objects in other groups keep their Author
        // value. In onCreate, the version 4 objects already exist at this point, so all of them
        // are updated.
        db.execSQL("update CustomObject set Author = 'Marco Bellini' where "
                        + "CustomObjectGroup in (?, ?)",
                new String[]{"05242013003730000867", "05242013003730000866"});

        // One Style instance is reused for all four rows. Each block reassigns listId, name, type
        // and JSON before saveStyle, so each save carries only that block's values.
        Style style = new Style();
        style.listId = "10122013235604000421";
        // The name is read from the default_style resource through the stored context, so the
        // stored text is whatever that resource resolves to in the configuration current at
        // seeding time. All four rows, and the Arc style in the other overload, share it.
        style.name = context.getString(R.string.default_style);
        style.type = "Point";
        // Point style: radius 1.0 with the same -16777216 fill colour the seeded markup uses.
        style.setJson("{ \"radius\" : 1.0, \"fill\" : { \"fillColor\" : -16777216 } }");
        styleDao.saveStyle(style);

        style.listId = "10132013000900000000";
        style.name = context.getString(R.string.default_style);
        style.type = "Stroke";
        // Stroke style: width 0.3 and pathEffect 0, the values the seeded lead lines carry in
        // their Paint, with both arrow ends 0, as in the StartArrow and EndArrow elements of the
        // markup.
        style.setJson("{ \"stroke\" : { \"strokeColor\" : -16777216, \"pathEffect\" : 0, "
                + "\"width\" : 0.3 }, \"arrow\" : { \"startArrow\" : 0, \"endArrow\" : 0 } }");
        styleDao.saveStyle(style);

        style.listId = "10132013002000000320";
        style.name = context.getString(R.string.default_style);
        style.type = "Fill";
        // Fill style: colour -16777216 and shader 0, matching the FillColor and ShaderEffect 0 on
        // the unfilled rectangles and ellipses in the markup.
        style.setJson("{ \"fill\" : { \"fillColor\" : -16777216, \"shader\" : 0 } }");
        styleDao.saveStyle(style);

        style.listId = "10132013002200500132";
        style.name = context.getString(R.string.default_style);
        style.type = "Text";
        // Text style: alignment 0, size 5.0 like the letter labels in onCreate's markup, a
        // typeface named GOST_A, and line spacing 4.0.
        style.setJson("{ \"text\" : { \"alignment\" : 0, \"color\" : -16777216, \"textSize\" : "
                + "5.0, \"typeface\" : \"GOST_A\", \"lineSpacing\" : 4.0 } }");
        styleDao.saveStyle(style);
    }

    /**
     * Runs once for a new file. The DAOs and ScaleHelper are built before the transaction opens.
     * The transaction then writes the tables and indexes, three groups with their objects, and the
     * five later seed steps. Only a run that completes reaches setTransactionSuccessful, so a
     * failure anywhere leaves none of it committed.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Each DAO wraps the same SQLiteDatabase passed in, so their writes fall inside the
        // transaction begun below.
        final CustomObjectGroupDao groupDao = new CustomObjectGroupDao(database);
        final CustomObjectDao objectDao = new CustomObjectDao(database);
        final StyleDao styleDao = new StyleDao(database);
        // One ScaleHelper serves every renderPreview call in this run, including the calls inside
        // the seed steps it is passed to.
        final ScaleHelper scaleHelper = createScaleHelper();

        // Begun after the helpers are built; when endTransaction runs in the finally block,
        // everything up to setTransactionSuccessful commits together or not at all.
        database.beginTransaction();
        try {
            // create schema
            database.execSQL("create table CustomObjectGroup (ListID text unique not null primary key, Name text not null, isActive integer not null);");
            // The three group indexes cover ListID, Name and isActive. IDX_GROUP_ACTIVE is also
            // the index onUpgrade adds when it moves a file past version 5, so a new file and an
            // upgraded one end with the same set.
            database.execSQL("create index \"IDX_GROUP_PK\" on CustomObjectGroup (ListID asc)");
            database.execSQL("create index \"IDX_GROUP_NAME\" on CustomObjectGroup (Name asc)");
            database.execSQL("create index \"IDX_GROUP_ACTIVE\" on CustomObjectGroup (isActive asc)");

            // Same column list as the table onUpgrade rebuilds for version 5: Author, UsedCount
            // defaulting to 0, and two timestamps defaulting to local time that strftime formats
            // with fractional seconds. The group foreign key has on delete cascade, so when SQLite
            // enforces foreign keys, deleting a group also deletes its objects.
            database.execSQL("create table CustomObject (ListID text unique not null primary key, Name text not null, CustomObjectGroup text not null, isActive integer not null, Preview blob null, XML text null, Author text null, UsedCount integer not null default 0, TimeCreated text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), TimeModified text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), foreign key (CustomObjectGroup) references CustomObjectGroup (ListID) on delete cascade);");
            // Creates the three object indexes on ListID, the group key and isActive; onUpgrade
            // re-creates these same names after it drops the table.
            database.execSQL("create index \"IDX_CUSTOMOBJECT_PK\" on CustomObject (ListID asc);");
            database.execSQL("create index \"IDX_GROUP_FK\" on CustomObject (CustomObjectGroup asc);");
            database.execSQL("create index \"IDX_CUSTOMOBJECT_ACTIVE\" on CustomObject (isActive asc);");

            // default groups
            final CustomObjectGroup group = new CustomObjectGroup();
            // One CustomObjectGroup instance is reused for all three groups. The listIds set here
            // are repeated as literal type values in the object blocks below, so changing an id
            // means changing it in every matching block.
            group.listId = "02132013223929000840";
            group.name = "Capacitors";
            group.active = true;
            groupDao.saveGroup(group);

            group.listId = "02132013213809000149";
            group.name = "Resistors";
            group.active = true;
            groupDao.saveGroup(group);

            group.listId = "02132013223602000460";
            group.name = "Transistors";
            group.active = true;
            groupDao.saveGroup(group);

            // default objects
            final CustomObject object = new CustomObject();
            // C1: two width-0.3 horizontal lines from x 1.0 to 9.0 lie at y 10.0 and 11.0, one
            // unit apart. The leads run at their centre, x 5.0 (1.0 + 8.0 / 2), up to y 6.0 and
            // down to y 15.0. A size-4.0 [###] text sits beside the size-5.0 label C at x 9.5.
            object.objectId = "02132013224039000508";
            object.name = "C1";
            object.type = "02132013223929000840";
            object.visible = true;
            // The xml field holds XML markup. In every seed the BaseX/BaseY point coincides with
            // an endpoint of a Line; here (5.0, 6.0) starts the vertical line to (5.0, 10.0).
            // StrokeColor -16777216 is the signed int 0xFF000000, opaque black in Android ARGB.
            object.xml = "<CustomObject><BaseX>5.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>9.5</X><Y>13.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>9.5</X><Y>10.0</Y><TextSize>5.0</TextSize><Value>C</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"1.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"9.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"1.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"9.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"15.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            // Must run after xml is assigned and before save, so the Preview blob matches this
            // object's geometry. Moving it above the xml line would store the previous object's
            // preview under this id.
            object.renderPreview(scaleHelper);
            // Assigned explicitly per object after rendering, instead of relying on the
            // TimeCreated column default.
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // C2: the C1 shape turned a quarter turn. The lines are vertical, at x 10.0 and 11.0
            // from y 6.0 to 14.0. The leads run along y 10.0, midway between 6.0 and 14.0, from x
            // 5.0 to 10.0 and from 11.0 to 16.0. The base point (5.0, 10.0) is the left lead's
            // outer end.
            object.objectId = "02132013224534000765";
            object.name = "C2";
            object.type = "02132013223929000840";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>5.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>5.5</X><Y>17.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>7.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>C</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"14.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"11.0\" y=\"14.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"16.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // C3: the plates are two unfilled 1.0 by 8.0 rectangles, spanning x 9.0 to 10.0 and
            // 11.0 to 12.0 over y 6.0 to 14.0. The leads touch their outer edges: (4.0,
            // 10.0)-(9.0, 10.0) and (12.0, 10.0)-(17.0, 10.0).
            object.objectId = "02132013225027000245";
            object.name = "C3";
            object.type = "02132013223929000840";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>4.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>5.5</X><Y>17.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Rectangle><X>11.0</X><Y>6.0</Y><Width>1.0</Width><Height>8.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Rectangle><X>9.0</X><Y>6.0</Y><Width>1.0</Width><Height>8.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>7.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>C</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"4.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"9.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"17.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // R1: a 30.0 by 20.0 canvas. The body rectangle spans x 10.0 to 20.0 and y 8.0 to
            // 12.0, and its mid-height, y 10.0, carries the leads from x 6.0 to 10.0 and from 20.0
            // to 24.0. The base point (6.0, 10.0) is the left lead's outer end.
            object.objectId = "02132013213813000547";
            object.name = "R1";
            object.type = "02132013213809000149";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>10.0</X><Y>8.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>10.0</X><Y>15.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>12.0</X><Y>7.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // R2: the body moves down one unit, to y 9.0 to 13.0, so the leads and base point move
            // to y 11.0. A line rises from the body's top edge at (15.0, 9.0), its centre x 10.0 +
            // 10.0 / 2, up to y 5.0. A separate line along y 7.0 runs from x 15.0 to 24.0.
            object.objectId = "02132013221541000258";
            object.name = "R2";
            object.type = "02132013213809000149";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>10.0</X><Y>9.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>10.0</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>11.5</X><Y>4.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"9.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"5.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // R3: R1's body and leads, plus a diagonal across the body from (11.0, 13.5) to (19.0,
            // 6.5). A filled triangle through (19.5, 6.0), (18.5, 6.5) and (19.0, 7.0) surrounds
            // the diagonal's upper end. The diagonal comes before the rectangle in the canvas
            // list.
            object.objectId = "02132013222016000782";
            object.name = "R3";
            object.type = "02132013213809000149";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"13.5\" /><Vertice order=\"1\" x=\"19.0\" y=\"6.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Rectangle><X>10.0</X><Y>8.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>10.0</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>10.5</X><Y>7.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"19.5\" y=\"6.0\" /><Vertice order=\"1\" x=\"18.5\" y=\"6.5\" /><Vertice order=\"2\" x=\"19.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // R4: R2's body and leads, plus one three-vertex line from (15.0, 9.0) up to (15.0,
            // 5.0) and right to (24.0, 5.0). A filled triangle has its tip at (15.0, 9.0) on the
            // body's top edge and its base from x 14.5 to 15.5 at y 7.0.
            object.objectId = "02132013222907000473";
            object.name = "R4";
            object.type = "02132013213809000149";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>10.0</X><Y>9.0</Y><Width>10.0</Width><Height>4.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"9.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"5.0\" /><Vertice order=\"2\" x=\"24.0\" y=\"5.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>10.0</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>11.5</X><Y>4.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"14.5\" y=\"7.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"9.0\" /><Vertice order=\"2\" x=\"15.5\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"11.0\" /><Vertice order=\"1\" x=\"24.0\" y=\"11.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // R5: the vertical form, on a 20.0 by 30.0 canvas. The body spans x 3.0 to 7.0 and y
            // 10.0 to 20.0. The leads run along its centre, x 5.0, from y 6.0 to 10.0 and from
            // 20.0 to 24.0, and the base point (5.0, 6.0) sits at the top end.
            object.objectId = "02132013223235000435";
            object.name = "R5";
            object.type = "02132013213809000149";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>5.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>30.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Rectangle><X>3.0</X><Y>10.0</Y><Width>4.0</Width><Height>10.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Rectangle><Text><X>7.5</X><Y>18.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>7.5</X><Y>14.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"20.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"24.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // T1: a 12.0 by 12.0 ellipse at (6.0, 4.0), a circle centred on (12.0, 10.0) with
            // radius 6.0. The lead from the base point (2.0, 10.0) meets a vertical bar on x 10.5
            // that runs from y 5.5 to 14.5. Two three-vertex lines leave the bar at y 7.5 and 12.5
            // and end at (15.0, 1.0) and (15.0, 19.0). The filled triangle starts at the bar's
            // lower joint, (10.5, 12.5).
            object.objectId = "02132013230351000026";
            object.name = "T1";
            object.type = "02132013223602000460";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"1.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"4.5\" /><Vertice order=\"2\" x=\"10.5\" y=\"7.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"1\" x=\"15.0\" y=\"15.5\" /><Vertice order=\"2\" x=\"15.0\" y=\"19.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>19.0</X><Y>13.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>19.0</X><Y>9.0</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"1\" x=\"11.5\" y=\"14.0\" /><Vertice order=\"2\" x=\"12.5\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"5.5\" /><Vertice order=\"1\" x=\"10.5\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.5\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // T2: identical to T1 except for the filled triangle, whose vertex here is at (15.0,
            // 15.5), the bend in the lower line, instead of at the bar.
            object.objectId = "02132013231104000421";
            object.name = "T2";
            object.type = "02132013223602000460";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"1.0\" /><Vertice order=\"1\" x=\"15.0\" y=\"4.5\" /><Vertice order=\"2\" x=\"10.5\" y=\"7.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"1\" x=\"15.0\" y=\"15.5\" /><Vertice order=\"2\" x=\"15.0\" y=\"19.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>19.0</X><Y>13.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>19.0</X><Y>9.0</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"15.5\" /><Vertice order=\"1\" x=\"13.0\" y=\"15.0\" /><Vertice order=\"2\" x=\"14.0\" y=\"14.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"10.5\" y=\"5.5\" /><Vertice order=\"1\" x=\"10.5\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.5\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // T3: the base point and lead drop to y 13.0, and one line runs straight across from x
            // 2.0 to 22.0. The bar is on x 12.0, and a line along y 7.0 runs from x 22.0 back to
            // the bar. The triangle's tip, (12.0, 13.0), lies on the bar, with its base at x 10.5.
            object.objectId = "02132013231630000183";
            object.name = "T3";
            object.type = "02132013223602000460";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"22.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"12.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"12.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"10.5\" y=\"12.5\" /><Vertice order=\"2\" x=\"10.5\" y=\"13.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // T4: T3 with the triangle moved left, its tip at (7.0, 13.0) and its base at x 8.5,
            // so it points away from the bar.
            object.objectId = "02132013232248000035";
            object.name = "T4";
            object.type = "02132013223602000460";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"22.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"12.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"12.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"12.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"7.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"8.5\" y=\"12.5\" /><Vertice order=\"2\" x=\"8.5\" y=\"13.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // T5: the lead bends at (13.0, 13.0) and rises to (13.0, 6.0), parallel to a bar on x
            // 14.0. Lines along y 7.0 and 13.0 run from x 22.0 to the bar. A line along y 10.0
            // runs from x 14.0 to 17.0 and ends inside a triangle whose tip is at (18.0, 10.0).
            object.objectId = "02132013232327000751";
            object.name = "T5";
            object.type = "02132013223602000460";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"13.0\" y=\"13.0\" /><Vertice order=\"2\" x=\"13.0\" y=\"6.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"14.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"18.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"16.5\" y=\"9.5\" /><Vertice order=\"2\" x=\"16.5\" y=\"10.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"17.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // T6: T5 with the arrow reversed: the triangle's tip is at (14.0, 10.0) on the bar,
            // its base is at x 15.5, and the y 10.0 line runs from x 15.0 to 18.0.
            object.objectId = "02132013232451000802";
            object.name = "T6";
            object.type = "02132013223602000460";
            object.visible = true;
            object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>13.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>4.0</Y><Width>12.0</Width><Height>12.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"13.0\" y=\"13.0\" /><Vertice order=\"2\" x=\"13.0\" y=\"6.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>6.5</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.0</X><Y>3.5</Y><TextSize>5.0</TextSize><Value>VT</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"5.5\" /><Vertice order=\"1\" x=\"14.0\" y=\"14.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"7.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"7.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"22.0\" y=\"13.0\" /><Vertice order=\"1\" x=\"14.0\" y=\"13.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"14.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"15.5\" y=\"9.5\" /><Vertice order=\"2\" x=\"15.5\" y=\"10.5\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.1</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"15.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"18.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
            object.renderPreview(scaleHelper);
            object.timeCreated = SchematicUtils.getTimestamp();
            objectDao.save(object);

            // These five calls follow the order onUpgrade's loop uses for steps 2 to 6, so a new
            // file gets the same seeding calls as a file upgraded from version 1. The order
            // matters: the version 5 step updates objects that the version 4 step inserts, and the
            // version 6 step saves into the Style table that the version 5 step creates.
            CustomObjectSeeds.seedObjects(groupDao, objectDao, scaleHelper);
            CustomObjectSeeds.insertDefaultData(groupDao, objectDao, scaleHelper);
            // Passes database because this step runs its own guard query; on a new file the guard
            // finds no row, so the step seeds.
            seedObjects(database, groupDao, objectDao, scaleHelper);
            seedStyles(database, styleDao);
            seedStyles(styleDao);

            // Reached only when every statement and seed above returned normally; any exception
            // skips it, and endTransaction then discards the work.
            database.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Only SQLException is caught; it is printed and onCreate returns without committing.
            // Any other runtime exception still passes through the finally block, which ends the
            // transaction uncommitted, and then propagates to the caller.
            ex.printStackTrace();
            return;
        } finally {
            // Runs on every path, including the return in the catch, so the transaction begun
            // above is always ended.
            database.endTransaction();
        }
    }


    /**
     * Runs for an existing file whose stored version is below 6. Inside one transaction, it first
     * rebuilds CustomObject if the file predates version 5. It then replays each seed step
     * numbered above oldVersion, up to newVersion. An SQLException rolls back the schema change
     * and every seed together.
     */
    public @Override final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // As in onCreate, the DAOs and ScaleHelper are created before the transaction and wrap db,
        // so their writes become part of it.
        CustomObjectGroupDao customGroupDao = new CustomObjectGroupDao(db);
        CustomObjectDao customObjectDao     = new CustomObjectDao(db);
        StyleDao styleDao                   = new StyleDao(db);
        ScaleHelper scaleHelper             = createScaleHelper();
        db.beginTransaction();
        try {
            // True only for files below version 5, since newVersion is 6 here. The block runs
            // before the loop, so the Author column exists when case 5 sets Author, and the table
            // has onCreate's columns before cases 2 to 4 add objects. The index statement expects
            // a file without IDX_GROUP_ACTIVE; if that index already exists, create index throws
            // SQLException and the catch rolls back the whole upgrade.
            if (newVersion >= 5 && oldVersion < 5) {
                //add index - "IDX_GROUP_ACTIVE"
                db.execSQL("create index \"IDX_GROUP_ACTIVE\" on CustomObjectGroup (isActive asc)");
                // rebuild CustomObject through a temporary table to add the new columns
                db.execSQL("create table CustomObjectTmp (ListID text unique not null primary key, Name text not null, CustomObjectGroup text not null, isActive integer not null, Preview blob null, XML text null, foreign key (CustomObjectGroup) references CustomObjectGroup (ListID) on delete cascade);");
                // Copies the six columns an old table has. The temporary table keeps the primary
                // key and the group foreign key, so the copy cannot take duplicate ListIDs.
                db.execSQL("insert into CustomObjectTmp (ListID, Name, CustomObjectGroup, isActive, Preview, XML) select ListID, Name, CustomObjectGroup, isActive, Preview, XML from CustomObject");
                // Dropping the original table also drops its three indexes, so they must be
                // re-created after the new table is filled.
                db.execSQL("drop table CustomObject");
                db.execSQL("create table CustomObject (ListID text unique not null primary key, Name text not null, CustomObjectGroup text not null, isActive integer not null, Preview blob null, XML text null, Author text null, UsedCount integer not null default 0, TimeCreated text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), TimeModified text not null default (strftime('%Y-%m-%d %H:%M:%S:%f', 'now', 'localtime')), foreign key (CustomObjectGroup) references CustomObjectGroup (ListID) on delete cascade);");
                // UsedCount is written as 0 explicitly and Author is left null. TimeCreated and
                // TimeModified take their column defaults, so every migrated row gets the local
                // time of the upgrade, not its original creation time.
                db.execSQL("insert into CustomObject (ListID, Name, CustomObjectGroup, isActive, Preview, XML, UsedCount) select ListID, Name, CustomObjectGroup, isActive, Preview, XML, 0 from CustomObjectTmp");
                db.execSQL("drop table CustomObjectTmp");

                //re-create indices for CustomObject
                db.execSQL("create index \"IDX_CUSTOMOBJECT_PK\" on CustomObject (ListID asc);");
                // The drop above removed these index names, so creating them again without
                // if-not-exists does not clash.
                db.execSQL("create index \"IDX_GROUP_FK\" on CustomObject (CustomObjectGroup asc);");
                db.execSQL("create index \"IDX_CUSTOMOBJECT_ACTIVE\" on CustomObject (isActive asc);");
            }
            // Walks every version above the stored one. For example, a version 3 file gives i = 4,
            // 5, 6, so after the rebuild above it runs the version 4 objects, the Style table with
            // the Author update, and the Arc style; a version 5 file gets only i = 6. Because i
            // starts at oldVersion + 1, steps applied by an earlier upgrade are not repeated.
            for (int i = oldVersion + 1; i <= newVersion ; i++) {
                switch (i) {
                    // Cases 2 and 3 hand the same DAOs and ScaleHelper to CustomObjectSeeds, in
                    // the order onCreate calls them.
                    case 2: CustomObjectSeeds.seedObjects(customGroupDao, customObjectDao, scaleHelper); break;
                    case 3: CustomObjectSeeds.insertDefaultData(customGroupDao, customObjectDao, scaleHelper); break;
                    case 4: {
                        seedObjects(db, customGroupDao, customObjectDao, scaleHelper);
                        break;
                    }
                    // Case 5 creates the Style table, so case 6, which only saves into it, must
                    // come after it, either in the same run or in an earlier upgrade.
                    case 5: seedStyles(db, styleDao); break;
                    case 6: seedStyles(styleDao); break;
                    // Any number outside 2 to 6 does nothing, so raising the helper's version adds
                    // data only if a new case is written for it.
                    default: break;
                }
            }
            // Marks the rebuild and all seed steps for commit; it is skipped whenever any
            // statement throws.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The exception is printed and not rethrown, so onUpgrade returns normally while
            // endTransaction discards the rebuild and all seeds.
            e.printStackTrace();
        } finally {
            // Ends the transaction on every path; without setTransactionSuccessful, it rolls back.
            db.endTransaction();
        }
    }


	/**
	 * Version 6 step, called last by onCreate and by case 6 of onUpgrade. It saves one Arc style,
	 * under the same default_style name resource, into the Style table that the version 5 step
	 * creates.
	 */
	private void seedStyles(StyleDao styleDao) {
		Style style = new Style();
		style.listId = "2005201400070140032";
		style.name = context.getString(ru.cydatec.schematicdemo.R.string.default_style);
		style.type = "Arc";
		// Arc settings: useCenter is false, and the start and end angles are both 0.0.
		style.setJson("{ \"arc\" : { \"useCenter\" : false, \"startAngle\" : 0.0, \"endAngle\" : 0.0 } }");
		styleDao.saveStyle(style);
	}
}
