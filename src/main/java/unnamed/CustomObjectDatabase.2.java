package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper subclass that also holds the seed data written by seedObjects and seedStyles:
 * one group, nine objects and one style.
 */
public final class CustomObjectDatabase extends SQLiteOpenHelper {

	private static CustomObjectDatabase instance;

	/**
	 * Read by seedStyles to resolve the default style's name from string resources.
	 */
	private final Context context;

	/**
	 * Writes one group and nine objects through the given DAOs, passing scaleHelper unchanged to
	 * every renderPreview call. Nothing here checks whether these ids are already stored, so a
	 * second run depends on how the DAOs treat a repeated listId or objectId.
	 */
	private void seedObjects(CustomObjectGroupDao customObjectGroupDao,
							 CustomObjectDao customObjectDao,
							 ScaleHelper scaleHelper) {
		CustomObjectGroup group = new CustomObjectGroup();
		group.listId = "02192013210742000683";
		group.name = "Diodes";
		group.active = true;
		// The group is saved before any object. VD1 to VD7, saved later, carry this same listId as
		// their type.
		customObjectGroupDao.saveGroup(group);

		// One instance is reused for every predefined object; each save stores its current state
		CustomObject object = new CustomObject();
		// Every field written below is set again for each entry. A field assigned for only one
		// entry would carry over into every later save.
		object.objectId = "02192013215603000262";
		object.name = "R6";
		// R6 and R7 share a type id that differs from the listId of the group saved above.
		object.type = "02132013213809000149";
		object.visible = true;
		// Despite the field name, the stored text is XML. BaseX/BaseY equal the first vertex of
		// the lead line, (6.0, 10.0). Every coordinate is a multiple of the 0.5 grid spacing,
		// which fits IsSnapToGrid being on. The zigzag runs from x 10.0 to 16.0 and alternates
		// between y 8.0 and 12.0, 2.0 either side of the y = 10.0 lead.
		object.json = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /><Vertice order=\"2\" x=\"10.5\" y=\"8.0\" /><Vertice order=\"3\" x=\"11.5\" y=\"12.0\" /><Vertice order=\"4\" x=\"12.5\" y=\"8.0\" /><Vertice order=\"5\" x=\"13.5\" y=\"12.0\" /><Vertice order=\"6\" x=\"14.5\" y=\"8.0\" /><Vertice order=\"7\" x=\"15.5\" y=\"12.0\" /><Vertice order=\"8\" x=\"16.0\" y=\"10.0\" /><Vertice order=\"9\" x=\"20.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>7.0</X><Y>15.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>9.5</X><Y>7.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
		// This call comes after json is set and before the timestamp and save, in the same order
		// for every entry.
		object.renderPreview(scaleHelper);
		// The timestamp is taken per entry just before its save, so each row records the time of
		// its own write.
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013215945000556";
		object.name = "R7";
		object.type = "02132013213809000149";
		object.visible = true;
		// The same figure as R6 turned upright. The base is (5.0, 6.0), the lead runs along x =
		// 5.0 from y 6.0 to 20.0, and the zigzag swings between x 3.0 and 7.0. Width and height
		// are swapped to 20.0 by 30.0, while Orientation stays Landscape.
		object.json = "<CustomObject><BaseX>5.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>30.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"10.0\" /><Vertice order=\"2\" x=\"3.0\" y=\"10.5\" /><Vertice order=\"3\" x=\"7.0\" y=\"11.5\" /><Vertice order=\"4\" x=\"3.0\" y=\"12.5\" /><Vertice order=\"5\" x=\"7.0\" y=\"13.5\" /><Vertice order=\"6\" x=\"3.0\" y=\"14.5\" /><Vertice order=\"7\" x=\"7.0\" y=\"15.5\" /><Vertice order=\"8\" x=\"5.0\" y=\"16.0\" /><Vertice order=\"9\" x=\"5.0\" y=\"20.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>7.5</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>7.5</X><Y>12.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		// Every entry carries a size 4.0 "[###]" text and a size 5.0 text holding the letters of
		// its name, R or VD. All outlines use stroke width 0.3.
		object.objectId = "02192013210913000035";
		object.name = "VD1";
		object.type = "02192013210742000683";
		object.visible = true;
		// In VD1 the triangle's apex is at (10.0, 10.0), and the bar through the apex spans y 7.5
		// to 12.5 at x = 10.0. The lead runs from x 2.0 to 14.0 on y = 10.0 and starts at the base
		// point.
		object.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"6.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"10.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013211505000894";
		object.name = "VD2";
		object.type = "02192013210742000683";
		object.visible = true;
		// VD2 mirrors VD1. Apex and bar sit at x = 6.0, and the triangle's base is at x = 10.0.
		object.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"10.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"6.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013211619000749";
		object.name = "VD3";
		object.type = "02192013210742000683";
		object.visible = true;
		// VD3 is VD2 with the bar drawn as a three-vertex line that hooks from (6.0, 12.5) to
		// (6.5, 12.5).
		object.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"10.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"6.0\" y=\"12.5\"/><Vertice order=\"2\" x=\"6.5\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013211734000475";
		object.name = "VD4";
		object.type = "02192013210742000683";
		object.visible = true;
		// VD4 is VD1 with the bar drawn as a three-vertex line that hooks from (10.0, 12.5) back
		// to (9.5, 12.5).
		object.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"6.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"10.0\" y=\"12.5\"/><Vertice order=\"2\" x=\"9.5\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013211905000207";
		object.name = "VD5";
		object.type = "02192013210742000683";
		object.visible = true;
		// In VD5 the ellipse box starts at (6.0, 6.0) and is 10.0 wide and tall, so its centre is
		// (11.0, 11.0). That centre lies on the lead line y = 11.0, which matches BaseY. The two
		// small triangles have stroke off and fill on. They sit at the lower-right ends of the
		// short diagonal lines, near (7.0, 5.0) and (5.5, 6.5).
		object.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>6.0</Y><Width>10.0</Width><Height>10.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>5.0</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"9.0\" y=\"8.5\"/><Vertice order=\"2\" x=\"9.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>11.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"20.0\" y=\"11.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"3.0\"/><Vertice order=\"1\" x=\"7.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"3.5\" y=\"4.5\"/><Vertice order=\"1\" x=\"5.5\" y=\"6.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"7.5\" y=\"5.5\"/><Vertice order=\"1\" x=\"7.0\" y=\"4.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"7.0\"/><Vertice order=\"1\" x=\"5.5\" y=\"5.5\"/><Vertice order=\"2\" x=\"4.5\" y=\"6.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"8.5\"/><Vertice order=\"1\" x=\"13.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013213441000820";
		object.name = "VD6";
		object.type = "02192013210742000683";
		object.visible = true;
		// VD6 differs from VD5 only in the two filled triangles. These sit at the upper-left ends
		// of the diagonal lines, near (5.0, 3.0) and (3.5, 4.5).
		object.json = "<CustomObject><BaseX>2.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>6.0</Y><Width>10.0</Width><Height>10.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>5.0</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"9.0\" y=\"8.5\"/><Vertice order=\"2\" x=\"9.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>11.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"20.0\" y=\"11.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"3.0\"/><Vertice order=\"1\" x=\"7.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"3.5\" y=\"4.5\"/><Vertice order=\"1\" x=\"5.5\" y=\"6.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"4.5\" y=\"2.5\"/><Vertice order=\"1\" x=\"6.0\" y=\"3.0\"/><Vertice order=\"2\" x=\"5.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"3.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"4.5\" y=\"4.5\"/><Vertice order=\"2\" x=\"3.5\" y=\"5.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"8.5\"/><Vertice order=\"1\" x=\"13.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);

		object.objectId = "02192013213604000791";
		object.name = "VD7";
		object.type = "02192013210742000683";
		object.visible = true;
		// In VD7 the four-vertex polygon is a diamond centred on (23.5, 20.5), with each vertex
		// 7.5 from the centre. BaseX/BaseY is its left vertex, (16.0, 20.5). Each side of the
		// diamond has one open triangle and one short line next to it.
		object.json = "<CustomObject><BaseX>16.0</BaseX><BaseY>20.5</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>80.0</Width><Height>80.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"23.5\" y=\"13.0\"/><Vertice order=\"1\" x=\"16.0\" y=\"20.5\"/><Vertice order=\"2\" x=\"23.5\" y=\"28.0\"/><Vertice order=\"3\" x=\"31.0\" y=\"20.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>29.5</X><Y>15.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"28.5\" y=\"23.0\"/><Vertice order=\"1\" x=\"24.0\" y=\"24.0\"/><Vertice order=\"2\" x=\"27.5\" y=\"27.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"21.0\" y=\"15.5\"/><Vertice order=\"1\" x=\"16.5\" y=\"16.5\"/><Vertice order=\"2\" x=\"20.0\" y=\"20.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"28.5\" y=\"18.0\"/><Vertice order=\"1\" x=\"24.5\" y=\"17.0\"/><Vertice order=\"2\" x=\"27.5\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"21.0\" y=\"25.5\"/><Vertice order=\"1\" x=\"17.0\" y=\"24.5\"/><Vertice order=\"2\" x=\"20.0\" y=\"21.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>25.0</X><Y>12.0</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"22.5\" y=\"17.0\"/><Vertice order=\"1\" x=\"19.5\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"30.0\" y=\"24.5\"/><Vertice order=\"1\" x=\"27.0\" y=\"21.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"27.0\" y=\"19.5\"/><Vertice order=\"1\" x=\"30.0\" y=\"16.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"19.5\" y=\"27.0\"/><Vertice order=\"1\" x=\"22.5\" y=\"24.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		object.renderPreview(scaleHelper);
		object.timestamp = SchematicUtils.getTimestamp();
		customObjectDao.save(object);
	}

	/**
	 * Saves a single style of type "Arc" under a fixed listId.
	 */
	private void seedStyles(StyleDao styleDao) {
		Style style = new Style();
		style.listId = "2005201400070140032";
		// The name is resolved in the device language at the time this runs and stored as text, so
		// a later language change does not rename the saved style.
		style.name = context.getString(ru.cydatec.schematicdemo.R.string.default_style);
		style.type = "Arc";
		// This text is JSON, unlike the XML stored for objects. Its top-level key "arc" matches
		// the type "Arc" apart from case. Start and end angles are both 0.0, and useCenter is
		// false.
		style.setJson("{ \"arc\" : { \"useCenter\" : false, \"startAngle\" : 0.0, \"endAngle\" : 0.0 } }");
		styleDao.saveStyle(style);
	}

}
