package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.cydatec.schematicdemo.R;

/**
 * Opens the "schematic.s3db" database and seeds it with one object group, its sixteen symbols and
 * four default styles. A single shared instance is kept in a static field.
 */
public final class CustomObjectDatabase extends SQLiteOpenHelper {

    private static CustomObjectDatabase instance;
    private final Context context;

    private CustomObjectDatabase(Context context) {
        // SQLiteOpenHelper compares version 6 with the version stored in the file when the
        // database is first opened. Raising this number makes the helper run its upgrade path on
        // existing installs.
        super(context, "schematic.s3db", null, 6);

        this.context = context;
        // The static field is also set here, so the object becomes the shared instance as soon as
        // it is built. The constructor is private, so getInstance is the only path that reaches
        // this line.
        instance = this;
    }

    /**
     * Only the first call's context is kept. Later callers get the existing instance, and the
     * context they pass is ignored.
     */
    public static CustomObjectDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CustomObjectDatabase(context);
        }
        return instance;
    }

    /**
     * Builds a ScaleHelper on top of an ArrowPathBuilder for this helper's context. This is the
     * same helper type that seedObjects passes to renderPreview.
     */
    private ScaleHelper createRepository() {
        ArrowPathBuilder arrowPathBuilder = new ArrowPathBuilder(context);
        return new ScaleHelper(arrowPathBuilder);
    }

    /**
     * Inserts the "Elettro" group and its symbols unless a matching group row already exists.
     * Because of that check, calling this again on a seeded database adds nothing.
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
        // If rawQuery hands back no cursor, the check is skipped and seeding goes ahead. A failed
        // check therefore leads to a second insert attempt, not to a skip.
        if (cursor != null) {
            int count = 0;
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for an unknown column. In that case count stays 0 and
                // the rows are inserted again.
                int index = cursor.getColumnIndex("count");
                if (index >= 0) {
                    count = cursor.getInt(index);
                }
            }
            // The cursor is closed before either the early return or the inserts, so it never
            // stays open on either path.
            cursor.close();
            // A row under either of the two ids counts, as long as its name is "Elettro". Only the
            // first id is created below. The second id only takes part in this check and in the
            // Author update in seedStyles.
            if (count > 0) {
                return;
            }
        }

        // The group is saved before any object. Each object takes its type from group.listId.
        CustomObjectGroup group = new CustomObjectGroup();
        group.listId = "05242013003730000867";
        group.name = "Elettro";
        group.active = true;
        groupDao.saveGroup(group);

        // One CustomObject instance is reused for every entry. Each block reassigns objectId,
        // name, type, visible and json. Any other field keeps whatever value the previous entry
        // left in it.
        CustomObject customObject = new CustomObject();
        customObject.objectId = "05232013171251000687";
        customObject.name = "0/1 sel";
        customObject.type = group.listId;
        customObject.visible = true;
        // Despite the field name, this value is XML markup. Every entry shares the same header: a
        // 15.0 by 20.0 canvas in mm, grid spacing 0.5, and base point (6.0, 1.0). That base point
        // matches the start of each symbol's top lead at x 6.0, y 1.0. The bottom leads end at y
        // 17.0.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        // renderPreview runs after json has been replaced for this entry. Moving it above the json
        // assignment would pair this entry with the previous entry's markup.
        customObject.renderPreview(scaleHelper);
        // Each entry takes its own timestamp just before it is saved. Entries saved later never
        // get an earlier value from this sequence.
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        // The objectId must differ from every other entry's id. It is the only field that tells
        // the three "Lamp." entries apart apart from their colour values.
        customObject.objectId = "05242013003730000861";
        customObject.name = "Bob.R";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013111211000644";
        customObject.name = "Bob.Temp";
        customObject.type = group.listId;
        customObject.visible = true;
        // The rectangles meet at x 5.0: one spans x 5.0 to 11.0 and the other spans 1.0 to 5.0.
        // Both diagonals and a thin vertical line stay within the left rectangle, between y 6.0
        // and 12.0.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013170310000191";
        customObject.name = "Fus.";
        customObject.type = group.listId;
        customObject.visible = true;
        // The same 2.0 by 9.0 box at (5.0, 4.5) is listed twice. The first copy has fill turned on
        // and a shader value of 6. The second copy is outline only, with a thinner stroke.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013111949000066";
        // This is the first of three entries named "Lamp.". Names are not unique in this group, so
        // lookups by name can return more than one row.
        customObject.name = "Lamp.";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013112522000944";
        // Second "Lamp." entry. Its geometry is identical to the first; only the objectId and the
        // stroke colour values differ.
        customObject.name = "Lamp.";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013112424000368";
        // Third "Lamp." entry. Again it matches the other two except for its objectId and stroke
        // colour values.
        customObject.name = "Lamp.";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013165130000561";
        customObject.name = "Liv.";
        customObject.type = group.listId;
        customObject.visible = true;
        // The first rectangle has X 10.0 and Width -9.0, so its edges fall at x 10.0 and 1.0. The
        // second rectangle runs from x 10.0 to 14.0, so the two share the edge at x 10.0.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013164554000123";
        customObject.name = "Mors.";
        customObject.type = group.listId;
        customObject.visible = true;
        // The points of radius 0.6 sit at (6.0, 6.0) and (6.0, 12.0), exactly where the two leads
        // end. The short 1.0-wide lines cross those same points.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013164447000600";
        customObject.name = "NA";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013101959000547";
        customObject.name = "NC";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013102742000755";
        customObject.name = "P. NA";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013103259000279";
        customObject.name = "P. NC";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05242013003730000888";
        customObject.name = "Scambio";
        customObject.type = group.listId;
        customObject.visible = true;
        // The points of radius 0.5 sit at (6.0, 5.0) and (10.0, 5.0). These are the two bends of
        // the first line's path.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013105424000110";
        customObject.name = "Term. NA";
        customObject.type = group.listId;
        customObject.visible = true;
        // The second line, which runs from (12.0, 1.0) down to (12.0, 17.0), is repeated with the
        // same values in the "Term. NC" entry below.
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);

        customObject.objectId = "05232013110125000437";
        customObject.name = "Term. NC";
        customObject.type = group.listId;
        customObject.visible = true;
        customObject.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>0.5"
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
        customObject.timestamp = SchematicUtils.getTimestamp();
        objectDao.save(customObject);
    }

    /**
     * Creates the Style table and its indexes, stamps the seeded objects with an author, and saves
     * four default styles. There is no "if not exists" on the create statements, so a second call
     * fails once the table is there.
     */
    private void seedStyles(SQLiteDatabase db, StyleDao styleDao) {
        // The table and both indexes are created before any style row is saved below. ListID is
        // the primary key, so each style below needs its own id.
        db.execSQL("create table Style (ListID text unique not null primary key, Name text not "
                + "null, Type text not null, Json text not null)");
        db.execSQL("create index IDX_STYLE_PK on Style (ListID asc)");
        // This index serves queries that filter styles by Type, such as Point, Stroke, Fill or
        // Text.
        db.execSQL("create index IDX_STYLE_TYPE on Style (Type asc)");

        // This update touches rows under both group ids, including the one that seedObjects never
        // creates. It needs a CustomObject table that already has Author and CustomObjectGroup
        // columns.
        db.execSQL("update CustomObject set Author = 'Marco Bellini' where "
                        + "CustomObjectGroup in (?, ?)",
                new String[]{"05242013003730000867", "05242013003730000866"});

        // One Style instance is reused for all four rows. Each block reassigns listId, name, type
        // and json before it is saved.
        Style style = new Style();
        style.listId = "10122013235604000421";
        // The resource string is resolved in the locale active at seeding time. The stored name
        // does not follow later locale changes.
        style.name = context.getString(R.string.default_style);
        style.type = "Point";
        // Unlike the object markup above, the style value here is actual JSON text.
        style.setJson("{ \"radius\" : 1.0, \"fill\" : { \"fillColor\" : -16777216 } }");
        styleDao.saveStyle(style);

        style.listId = "10132013000900000000";
        style.name = context.getString(R.string.default_style);
        style.type = "Stroke";
        style.setJson("{ \"stroke\" : { \"strokeColor\" : -16777216, \"pathEffect\" : 0, "
                + "\"width\" : 0.3 }, \"arrow\" : { \"startArrow\" : 0, \"endArrow\" : 0 } }");
        styleDao.saveStyle(style);

        style.listId = "10132013002000000320";
        style.name = context.getString(R.string.default_style);
        style.type = "Fill";
        style.setJson("{ \"fill\" : { \"fillColor\" : -16777216, \"shader\" : 0 } }");
        styleDao.saveStyle(style);

        style.listId = "10132013002200500132";
        style.name = context.getString(R.string.default_style);
        style.type = "Text";
        // The typeface is stored by name only. Whatever reads this style has to resolve "GOST_A"
        // itself.
        style.setJson("{ \"text\" : { \"alignment\" : 0, \"color\" : -16777216, \"textSize\" : "
                + "5.0, \"typeface\" : \"GOST_A\", \"lineSpacing\" : 4.0 } }");
        styleDao.saveStyle(style);
    }
}
