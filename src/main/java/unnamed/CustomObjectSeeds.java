/*
 * Fills the custom-object store with built-in schematic symbols. Each stored row holds an id, a
 * name, a type id, a visible flag, an XML drawing, a rendered preview and a creation time. Both
 * methods follow one path: they save groups through the group DAO first, then fill one reused
 * CustomObject block by block and save it through the object DAO. Within each block the order is
 * fixed: xml, then renderPreview with the caller's ScaleHelper, then the timestamp, then save. An
 * object's type ties it to the group whose listId equals it.
 */
package unnamed;

/**
 * Seed groups and objects that CustomObjectDatabase writes when it creates the store, and when it
 * upgrades one through versions 2 and 3: the Diodes group with R6 and R7 of the Resistors group,
 * then the Acoustic, Batteries, Connectors, Ground and Operation amplifiers groups.
 */
final class CustomObjectSeeds {

	/**
	 * Writes one group and nine objects through the given DAOs, passing scaleHelper unchanged to
	 * every renderPreview call. Nothing here checks whether these ids are already stored, so a
	 * second run depends on how the DAOs treat a repeated listId or objectId.
	 */
	static void seedObjects(CustomObjectGroupDao customObjectGroupDao,
							 CustomObjectDao customObjectDao,
							 ScaleHelper scaleHelper) {
		// Created fresh here, so seedObjects shares no state with insertDefaultData. The only
		// things the two methods have in common are the DAOs and the ScaleHelper a caller passes
		// in.
		CustomObjectGroup group = new CustomObjectGroup();
		// The seven VD entries below copy this string into their type. Changing it here means
		// changing all seven type assignments, or they will name no group saved by this method.
		group.listId = "02192013210742000683";
		// The name is stored as given. No code here reads it back or compares it with the names of
		// other groups.
		group.name = "Diodes";
		// The group is saved active, as are the five groups in insertDefaultData, so none of the
		// predefined groups starts out inactive.
		group.active = true;
		// The group is saved before any object. VD1 to VD7, saved later, carry this same listId as
		// their type.
		customObjectGroupDao.saveGroup(group);

		// One instance is reused for every predefined object; each save stores its current state
		CustomObject object = new CustomObject();
		// Every field written below is set again for each entry. A field assigned for only one
		// entry would carry over into every later save.
		object.objectId = "02192013215603000262";
		// R6 is the first of nine saves through this one instance. Its name is independent of the
		// "R" text drawn inside its XML, so renaming the entry leaves the drawing unchanged.
		object.name = "R6";
		// R6 and R7 share a type id that differs from the listId of the group saved above.
		object.type = "02132013213809000149";
		// All nine entries in this method, and all twenty in insertDefaultData, are saved visible,
		// so none of the predefined objects starts out hidden.
		object.visible = true;
		// The stored text is XML. BaseX/BaseY equal the first vertex of
		// the lead line, (6.0, 10.0). Every coordinate is a multiple of the 0.5 grid spacing,
		// which fits IsSnapToGrid being on. The zigzag runs from x 10.0 to 16.0 and alternates
		// between y 8.0 and 12.0, 2.0 either side of the y = 10.0 lead.
		object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"10.0\" y=\"10.0\" /><Vertice order=\"2\" x=\"10.5\" y=\"8.0\" /><Vertice order=\"3\" x=\"11.5\" y=\"12.0\" /><Vertice order=\"4\" x=\"12.5\" y=\"8.0\" /><Vertice order=\"5\" x=\"13.5\" y=\"12.0\" /><Vertice order=\"6\" x=\"14.5\" y=\"8.0\" /><Vertice order=\"7\" x=\"15.5\" y=\"12.0\" /><Vertice order=\"8\" x=\"16.0\" y=\"10.0\" /><Vertice order=\"9\" x=\"20.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>7.0</X><Y>15.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>9.5</X><Y>7.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
		// This call comes after xml is set and before the timestamp and save, in the same order
		// for every entry.
		object.renderPreview(scaleHelper);
		// The timestamp is taken per entry just before its save, so each row records the time of
		// its own write.
		object.timeCreated = SchematicUtils.getTimestamp();
		// R6's stored Line has ten vertices. There is a 4.0 lead from x 6.0 to 10.0, six zigzag
		// points spaced 1.0 apart in x from 10.5 to 15.5, and a 4.0 lead from 16.0 to 20.0, all
		// inside the 30.0 by 20.0 frame. No saveGroup call in this method writes a listId equal to
		// R6's type.
		customObjectDao.save(object);

		// Each block needs an objectId of its own. Reusing R6's would hand the DAO a second save
		// under the same id, and the result would depend on how the DAO treats that.
		object.objectId = "02192013215945000556";
		// The name changes, but the letter drawn in the XML stays "R", as in R6.
		object.name = "R7";
		// Same type string as R6, so the two R entries share one type value that no saveGroup call
		// in this file writes.
		object.type = "02132013213809000149";
		object.visible = true;
		// The same figure as R6 turned upright. The base is (5.0, 6.0), the lead runs along x =
		// 5.0 from y 6.0 to 20.0, and the zigzag swings between x 3.0 and 7.0. Width and height
		// are swapped to 20.0 by 30.0, while Orientation stays Landscape.
		object.xml = "<CustomObject><BaseX>5.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>30.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"6.0\" /><Vertice order=\"1\" x=\"5.0\" y=\"10.0\" /><Vertice order=\"2\" x=\"3.0\" y=\"10.5\" /><Vertice order=\"3\" x=\"7.0\" y=\"11.5\" /><Vertice order=\"4\" x=\"3.0\" y=\"12.5\" /><Vertice order=\"5\" x=\"7.0\" y=\"13.5\" /><Vertice order=\"6\" x=\"3.0\" y=\"14.5\" /><Vertice order=\"7\" x=\"7.0\" y=\"15.5\" /><Vertice order=\"8\" x=\"5.0\" y=\"16.0\" /><Vertice order=\"9\" x=\"5.0\" y=\"20.0\" /></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>7.5</X><Y>16.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>7.5</X><Y>12.5</Y><TextSize>5.0</TextSize><Value>R</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
		// R7's drawing stays inside its 20.0 by 30.0 frame. The lead reaches down to y 20.0, the
		// zigzag spans x 3.0 to 7.0, and both texts start at x 7.5, to the right of the zigzag, at
		// y 16.5 and 12.5.
		object.renderPreview(scaleHelper);
		// Read again rather than copied from R6, so the two R rows can carry different creation
		// times.
		object.timeCreated = SchematicUtils.getTimestamp();
		// Second save. Both R entries are now stored before any VD entry.
		customObjectDao.save(object);

		// Every entry carries a size 4.0 "[###]" text and a size 5.0 text holding the letters of
		// its name, R or VD. All outlines use stroke width 0.3.
		object.objectId = "02192013210913000035";
		// First of seven VD entries. VD1 to VD4 use a 20.0 by 20.0 frame, VD5 and VD6 use 25.0 by
		// 25.0, and VD7 uses 80.0 by 80.0.
		object.name = "VD1";
		// Equals the Diodes listId saved at the top of this method, which links VD1 to that group.
		// VD2 to VD7 repeat the same string.
		object.type = "02192013210742000683";
		object.visible = true;
		// In VD1 the triangle's apex is at (10.0, 10.0), and the bar through the apex spans y 7.5
		// to 12.5 at x = 10.0. The lead runs from x 2.0 to 14.0 on y = 10.0 and starts at the base
		// point.
		object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"6.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"10.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// VD1's triangle is 4.0 deep, from its base at x 6.0 to the apex at x 10.0. It is 5.0
		// tall, from y 7.5 to 12.5, the same span as the bar. The polygon has DrawFill false and
		// DrawStroke true.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Third save overall, and the first object saved with the Diodes type.
		customObjectDao.save(object);

		// VD2 gets a new id but keeps VD1's frame, base point, lead and text positions.
		object.objectId = "02192013211505000894";
		object.name = "VD2";
		// Same Diodes type as VD1.
		object.type = "02192013210742000683";
		object.visible = true;
		// VD2 mirrors VD1. Apex and bar sit at x = 6.0, and the triangle's base is at x = 10.0.
		object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"10.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"6.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// Only the x values of the triangle and bar differ from VD1. Each is reflected about x
		// 8.0: the apex goes from 10.0 to 6.0, the base from 6.0 to 10.0, and the bar from x 10.0
		// to 6.0.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Fourth save. VD1 and VD2 are now stored as an opposite pair.
		customObjectDao.save(object);

		// VD3's id, distinct from the VD2 drawing it builds on.
		object.objectId = "02192013211619000749";
		object.name = "VD3";
		// Diodes type again.
		object.type = "02192013210742000683";
		object.visible = true;
		// VD3 is VD2 with the bar drawn as a three-vertex line that hooks from (6.0, 12.5) to
		// (6.5, 12.5).
		object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"10.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"6.0\" y=\"12.5\"/><Vertice order=\"2\" x=\"6.5\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// VD3 keeps VD2's polygon and lead, but its Canvas lists the bar Line before the lead
		// Line, the reverse of VD1 and VD2. Its hook runs from x 6.0 toward 6.5, to the triangle's
		// side of the bar.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Fifth save.
		customObjectDao.save(object);

		// VD4's id, distinct from VD1's, whose drawing it builds on.
		object.objectId = "02192013211734000475";
		object.name = "VD4";
		// Diodes type again.
		object.type = "02192013210742000683";
		object.visible = true;
		// VD4 is VD1 with the bar drawn as a three-vertex line that hooks from (10.0, 12.5) back
		// to (9.5, 12.5).
		object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>4.0</X><Y>16.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"7.5\"/><Vertice order=\"2\" x=\"6.0\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>4.0</X><Y>6.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"7.5\"/><Vertice order=\"1\" x=\"10.0\" y=\"12.5\"/><Vertice order=\"2\" x=\"9.5\" y=\"12.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"14.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// VD4 keeps VD1's polygon and, like VD3, lists the bar before the lead. Its hook also
		// turns to the triangle's side, since the triangle spans x 6.0 to 10.0 and the hook ends
		// at 9.5.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Sixth save.
		customObjectDao.save(object);

		// VD5's id. It starts the two entries with a 25.0 frame.
		object.objectId = "02192013211905000207";
		object.name = "VD5";
		// Diodes type again.
		object.type = "02192013210742000683";
		object.visible = true;
		// In VD5 the ellipse box starts at (6.0, 6.0) and is 10.0 wide and tall, so its centre is
		// (11.0, 11.0). That centre lies on the lead line y = 11.0, which matches BaseY. The two
		// small triangles have stroke off and fill on. They sit at the lower-right ends of the
		// short diagonal lines, near (7.0, 5.0) and (5.5, 6.5).
		object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>6.0</Y><Width>10.0</Width><Height>10.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>5.0</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"9.0\" y=\"8.5\"/><Vertice order=\"2\" x=\"9.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>11.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"20.0\" y=\"11.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"3.0\"/><Vertice order=\"1\" x=\"7.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"3.5\" y=\"4.5\"/><Vertice order=\"1\" x=\"5.5\" y=\"6.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"7.5\" y=\"5.5\"/><Vertice order=\"1\" x=\"7.0\" y=\"4.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"7.0\"/><Vertice order=\"1\" x=\"5.5\" y=\"5.5\"/><Vertice order=\"2\" x=\"4.5\" y=\"6.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"8.5\"/><Vertice order=\"1\" x=\"13.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// VD5 moves the lead to y 11.0 and stretches it from x 2.0 to 20.0, across the circle,
		// whose width equals its height and which spans x 6.0 to 16.0. The triangle, with its apex
		// at (13.0, 11.0) and its base at x 9.0 from y 8.5 to 13.5, and the bar at x 13.0 lie
		// inside the circle. Both diagonals rise 2.0 in x and 2.0 in y, so they run at 45 degrees.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Seventh save.
		customObjectDao.save(object);

		// VD6's id. It is the second entry with a 25.0 frame.
		object.objectId = "02192013213441000820";
		object.name = "VD6";
		// Diodes type again.
		object.type = "02192013210742000683";
		object.visible = true;
		// VD6 differs from VD5 only in the two filled triangles. These sit at the upper-left ends
		// of the diagonal lines, near (5.0, 3.0) and (3.5, 4.5).
		object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>11.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>6.0</Y><Width>10.0</Width><Height>10.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Text><X>5.0</X><Y>19.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"9.0\" y=\"8.5\"/><Vertice order=\"2\" x=\"9.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>11.5</X><Y>5.5</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"20.0\" y=\"11.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"3.0\"/><Vertice order=\"1\" x=\"7.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"3.5\" y=\"4.5\"/><Vertice order=\"1\" x=\"5.5\" y=\"6.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Polygon><Vertices><Vertice order=\"0\" x=\"4.5\" y=\"2.5\"/><Vertice order=\"1\" x=\"6.0\" y=\"3.0\"/><Vertice order=\"2\" x=\"5.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"3.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"4.5\" y=\"4.5\"/><Vertice order=\"2\" x=\"3.5\" y=\"5.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>false</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>true</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"13.0\" y=\"8.5\"/><Vertice order=\"1\" x=\"13.0\" y=\"13.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// Each filled triangle encloses one end of a diagonal. VD6's (4.5, 2.5), (6.0, 3.0), (5.0,
		// 4.0) surrounds the line end (5.0, 3.0), and VD5's (7.5, 5.5), (7.0, 4.0), (6.0, 5.0)
		// surrounds (7.0, 5.0) the same way. Both keep StrokeWidth 0.5 with DrawStroke false.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Eighth save.
		customObjectDao.save(object);

		// VD7's id. It is the last entry in this method.
		object.objectId = "02192013213604000791";
		object.name = "VD7";
		// Diodes type again. All seven VD entries now share it.
		object.type = "02192013210742000683";
		object.visible = true;
		// In VD7 the four-vertex polygon is a diamond centred on (23.5, 20.5), with each vertex
		// 7.5 from the centre. BaseX/BaseY is its left vertex, (16.0, 20.5). Each side of the
		// diamond has one open triangle and one short line next to it.
		object.xml = "<CustomObject><BaseX>16.0</BaseX><BaseY>20.5</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>80.0</Width><Height>80.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"23.5\" y=\"13.0\"/><Vertice order=\"1\" x=\"16.0\" y=\"20.5\"/><Vertice order=\"2\" x=\"23.5\" y=\"28.0\"/><Vertice order=\"3\" x=\"31.0\" y=\"20.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>29.5</X><Y>15.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Polygon><Vertices><Vertice order=\"0\" x=\"28.5\" y=\"23.0\"/><Vertice order=\"1\" x=\"24.0\" y=\"24.0\"/><Vertice order=\"2\" x=\"27.5\" y=\"27.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"21.0\" y=\"15.5\"/><Vertice order=\"1\" x=\"16.5\" y=\"16.5\"/><Vertice order=\"2\" x=\"20.0\" y=\"20.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"28.5\" y=\"18.0\"/><Vertice order=\"1\" x=\"24.5\" y=\"17.0\"/><Vertice order=\"2\" x=\"27.5\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Polygon><Vertices><Vertice order=\"0\" x=\"21.0\" y=\"25.5\"/><Vertice order=\"1\" x=\"17.0\" y=\"24.5\"/><Vertice order=\"2\" x=\"20.0\" y=\"21.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>25.0</X><Y>12.0</Y><TextSize>5.0</TextSize><Value>VD</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"22.5\" y=\"17.0\"/><Vertice order=\"1\" x=\"19.5\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"30.0\" y=\"24.5\"/><Vertice order=\"1\" x=\"27.0\" y=\"21.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"27.0\" y=\"19.5\"/><Vertice order=\"1\" x=\"30.0\" y=\"16.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"19.5\" y=\"27.0\"/><Vertice order=\"1\" x=\"22.5\" y=\"24.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
		// Each of VD7's four 45-degree lines crosses a diamond side at its own midpoint, and that
		// midpoint is order 0 of the triangle beside it. For example, (22.5, 17.0)-(19.5, 14.0)
		// has midpoint (21.0, 15.5), which lies on the side x + y = 36.5. VD7 has no straight lead
		// line, and its shapes and text anchors reach only x 31.0 and y 28.0 of the 80.0 frame.
		object.renderPreview(scaleHelper);
		object.timeCreated = SchematicUtils.getTimestamp();
		// Ninth and last save. The method returns nothing, so a caller cannot tell from it how the
		// DAO handled each row.
		customObjectDao.save(object);
	}

    /**
     * Saves five groups, then twenty objects that refer to them: Acoustic 4, Batteries 3,
     * Connectors 6, Ground 3, Operation amplifiers 4. Nothing here catches exceptions, so a
     * failing save stops the method partway, and entries already saved are not undone here. Every
     * listId and objectId below is distinct. If an entry is added, give it a new ID rather than
     * copying a neighbour's.
     */
    static void insertDefaultData(CustomObjectGroupDao groupDao, CustomObjectDao customObjectDao, ScaleHelper scaleHelper) {
        // One group instance is reused for all five groups. Each saveGroup call must persist the
        // field values it sees at that moment, because the next block overwrites them. Set all
        // three fields in every block so nothing carries over from the previous group.
        CustomObjectGroup group = new CustomObjectGroup();
        // Acoustics
        group.listId = "03142013202506000132";
        // The listId assigned just above is the value that object.type points at further down.
        // Changing it here means changing every matching type string too.
        group.name = "Acoustic";
        // All five groups in this method are saved active. The five blocks differ only in listId
        // and name.
        group.active = true;
        // Groups are saved before any object, so each type value already names a saved group when
        // its object is saved.
        groupDao.saveGroup(group);

        // Batteries
        group.listId = "03142013215426000492";
        // Batteries: B1, B2 and B3 use the listId just above as their type.
        group.name = "Batteries";
        group.active = true;
        // The five group saves run back to back with no object saves between them. Reordering the
        // group blocks among themselves still leaves every type pointing at a saved group when its
        // object is saved.
        groupDao.saveGroup(group);

        // Connectors
        group.listId = "03142013213115000798";
        // Connectors has the most members, six: X1, X2 and XP1 to XP4.
        group.name = "Connectors";
        group.active = true;
        // Third group save.
        groupDao.saveGroup(group);

        // Ground
        group.listId = "03142013211344000625";
        // Ground: Chassis, Earth and Signal use the listId just above.
        group.name = "Ground";
        group.active = true;
        // Fourth group save.
        groupDao.saveGroup(group);

        // Op Amps
        group.listId = "03142013210009000642";
        // Operation amplifiers: OP1 to OP4 use the listId just above.
        group.name = "Operation amplifiers";
        group.active = true;
        // Fifth and last group save. After it, every type string used below names a group saved in
        // this call. None of these five listIds equals the Diodes listId or any objectId in the
        // file.
        groupDao.saveGroup(group);

        // One object instance is reused for all twenty entries, the same way as the group. Every
        // field is reassigned before each save, visible included. A field added to CustomObject
        // and not set in every block would keep the previous entry's value.
        CustomObject object = new CustomObject();
        // Mic1
        object.objectId = "03142013202508000796";
        // Mic1 opens the Acoustic set of four, saved in the order Mic1, Mic2, SP1, SP2.
        object.name = "Mic1";
        // Must equal a group listId saved above. Here it is the Acoustic group; the other entries
        // point at Batteries, Connectors, Ground or Operation amplifiers the same way.
        object.type = "03142013202506000132";
        // Visible, like all twenty entries in this method.
        object.visible = true;
        // The xml field is given XML markup with a CustomObject root. The base point (6,1) is the
        // top end of the upper lead, which runs (6,1)-(6,5). The ellipse has Y 13 and Height -8,
        // so it spans y 13 up to 5, where the two vertical leads meet it. Its Width of 8 from X 2
        // covers x 2 to 10. The short line at x 2 from y 5 to 13 sits on the ellipse's left edge.
        // All shapes fit inside Width 15 by Height 20.
        object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>2.0</X><Y>13.0</Y><Width>8.0</Width><Height>-8.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"13.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // The preview is derived from the xml just assigned and from scaleHelper. It must come
        // after the xml assignment and before save, or the stored preview would show the previous
        // entry's drawing.
        object.renderPreview(scaleHelper);
        // Taken separately for each entry, after its preview is rendered, so entries need not
        // share one timestamp.
        object.timeCreated = SchematicUtils.getTimestamp();
        // The object is saved with the fields as they stand now. The next block then overwrites
        // every one of them.
        customObjectDao.save(object);

        // Mic2
        object.objectId = "03142013203144000255";
        // Second Acoustic entry.
        object.name = "Mic2";
        // Acoustic group again.
        object.type = "03142013202506000132";
        object.visible = true;
        // Same as Mic1 except the short vertical line moves from x 2 to x 10, the ellipse's right
        // edge (2 + 8).
        object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>1.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>2.0</X><Y>13.0</Y><Width>8.0</Width><Height>-8.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"1.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"13.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"17.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // Mic2's frame, ellipse and both leads are unchanged from Mic1. Neither Mic entry has a
        // Text element, so no "[###]" label is stored for them, unlike the B and OP entries.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Second Acoustic save.
        customObjectDao.save(object);

        // SP1
        object.objectId = "03142013204520000437";
        // Third Acoustic entry.
        object.name = "SP1";
        // Acoustic group again.
        object.type = "03142013202506000132";
        object.visible = true;
        // Base point (6.5,7) is the top end of the upper lead, (6.5,7)-(6.5,10). The six-sided
        // outline spans x 5 to 11 and y 7 to 17. A divider runs at x 8 from y 10 to 14. The lower
        // lead runs from y 14 to 17. Everything fits inside 15 by 25.
        object.xml = "<CustomObject><BaseX>6.5</BaseX><BaseY>7.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"10.0\"/><Vertice order=\"2\" x=\"11.0\" y=\"7.0\"/><Vertice order=\"3\" x=\"11.0\" y=\"17.0\"/><Vertice order=\"4\" x=\"8.0\" y=\"14.0\"/><Vertice order=\"5\" x=\"5.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"8.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.5\" y=\"10.0\"/><Vertice order=\"1\" x=\"6.5\" y=\"7.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.5\" y=\"17.0\"/><Vertice order=\"1\" x=\"6.5\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // SP1's outline lists six vertices: (5,10), (8,10), (11,7), (11,17), (8,14), (5,14). The
        // closing edge from (5,14) back to (5,10) runs along x 5. The divider (8,10)-(8,14) joins
        // vertices 1 and 4, and both leads stop on the outline's left part, at y 10 and 14.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Third Acoustic save.
        customObjectDao.save(object);

        // SP2
        object.objectId = "03142013204830000965";
        // Fourth and last Acoustic entry.
        object.name = "SP2";
        // Acoustic group again.
        object.type = "03142013202506000132";
        object.visible = true;
        // Mirror of SP1 about x 6.5, with each x replaced by 13 - x. For example, the vertex
        // (11,7) becomes (2,7), and the divider at x 8 becomes x 5. The leads at x 6.5 and the
        // base point stay where they are.
        object.xml = "<CustomObject><BaseX>6.5</BaseX><BaseY>7.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>15.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"8.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"5.0\" y=\"10.0\"/><Vertice order=\"2\" x=\"2.0\" y=\"7.0\"/><Vertice order=\"3\" x=\"2.0\" y=\"17.0\"/><Vertice order=\"4\" x=\"5.0\" y=\"14.0\"/><Vertice order=\"5\" x=\"8.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"5.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.5\" y=\"10.0\"/><Vertice order=\"1\" x=\"6.5\" y=\"7.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.5\" y=\"17.0\"/><Vertice order=\"1\" x=\"6.5\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // SP2 keeps SP1's vertex order after mirroring, so vertex i here is SP1's vertex i
        // reflected. SP1's first vertex (5,10) becomes (8,10), and its second, (8,10), becomes
        // (5,10).
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Fourth save, closing the Acoustic group.
        customObjectDao.save(object);

        // B1
        object.objectId = "03142013215451000966";
        // First of three battery entries.
        object.name = "B1";
        // Batteries group; B2 and B3 use the same type.
        object.type = "03142013215426000492";
        object.visible = true;
        // Base point (6,10) is the left end of the lead (6,10)-(10,10). The longer plate at x 10
        // spans y 6 to 14 with stroke 0.3. The shorter plate at x 11 spans y 8 to 12 with stroke
        // 0.5. The right lead runs (11,10)-(15,10). The text "[###]", "B" and "+" is stored as
        // given, and B2, B3 and the OP entries use the same "[###]" value.
        object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>6.5</X><Y>17.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.5</X><Y>5.5</Y><TextSize>4.0</TextSize><Value>B</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"8.0\"/><Vertice order=\"1\" x=\"11.0\" y=\"12.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>8.0</X><Y>13.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"15.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // B1's plates differ in length and stroke: the first is 8 long at 0.3, the second 4 long
        // at 0.5. No lead crosses the 1-unit gap between x 10 and 11. The right lead ends at x 15,
        // 5 short of the frame edge at 20.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Fifth save overall, the first with the Batteries type.
        customObjectDao.save(object);

        // B2
        object.objectId = "03142013215753000236";
        // Second battery entry.
        object.name = "B2";
        // Batteries group again.
        object.type = "03142013215426000492";
        object.visible = true;
        // B1 turned upright. Base point (6,4) is the top end of the lead (6,4)-(6,8). The longer
        // plate lies at y 8 from x 2 to 10, and the shorter one at y 9 from x 4 to 8 with stroke
        // 0.5. The lower lead runs (6,9)-(6,13).
        object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>9.0</X><Y>13.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>9.0</X><Y>7.0</Y><TextSize>4.0</TextSize><Value>B</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"8.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"8.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"8.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"4.0\" y=\"9.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>3.0</X><Y>8.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"8.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // B2 stores its plates right to left, (10,8)-(2,8) and (8,9)-(4,9), and its upper lead
        // from plate to base, (6,8)-(6,4). Its frame stays 20 by 20 after the turn, and the "+"
        // moves to (3,8), near the left end of the longer plate.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Sixth save.
        customObjectDao.save(object);

        // B3
        object.objectId = "03142013215959000224";
        // Third and last battery entry.
        object.name = "B3";
        // Batteries group again.
        object.type = "03142013215426000492";
        object.visible = true;
        // Two B1-style cells side by side, so Width grows to 30. Plates sit at x 10/11 and x
        // 17/18. A line from (17,10) to (11,10) joins them; it is the only line in these entries
        // with PathEffect other than 0. Leads run (6,10)-(10,10) and (18,10)-(22,10). Base point
        // (6,10) is the left lead's end.
        object.xml = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>30.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Text><X>6.5</X><Y>17.5</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>8.5</X><Y>5.5</Y><TextSize>4.0</TextSize><Value>B</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"17.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"14.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"8.0\"/><Vertice order=\"1\" x=\"11.0\" y=\"12.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"18.0\" y=\"8.0\"/><Vertice order=\"1\" x=\"18.0\" y=\"12.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"17.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"11.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>5</PathEffect></Paint></Line><Text><X>8.0</X><Y>13.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"18.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"22.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>19.0</X><Y>13.0</Y><TextSize>4.0</TextSize><Value>-</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
        // B3 adds a "-" text at (19,13) beside the second cell, which B1 and B2 lack. The cells
        // are 7 apart, with plates at x 10 and 17 and at x 11 and 18. The right lead ends at x 22,
        // inside the widened frame of 30.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Seventh save, closing the Batteries group.
        customObjectDao.save(object);

        // X1
        object.objectId = "03142013214520000315";
        // First of six connector entries.
        object.name = "X1";
        // Connectors group; X2 and XP1 to XP4 use the same type.
        object.type = "03142013213115000798";
        object.visible = true;
        // Base point (8,4) is the right end of the line (4,4)-(8,4). The ellipse starts at X 2, Y
        // 3 and is 2 wide and 2 high, so it spans x 2 to 4 and y 3 to 5. The line starts at its
        // right edge.
        object.xml = "<CustomObject><BaseX>8.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>10.0</Width><Height>10.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>2.0</X><Y>3.0</Y><Width>2.0</Width><Height>2.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"4.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // X1's frame, 10 by 10, is the smallest so far. The ellipse is 2 by 2, a circle centred on
        // (3,4) and level with the line at y 4, so the line leaves it at its right-most point
        // (4,4).
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Eighth save, the first with the Connectors type.
        customObjectDao.save(object);

        // X2
        object.objectId = "03142013214613000833";
        // Second connector entry.
        object.name = "X2";
        // Connectors group again.
        object.type = "03142013213115000798";
        object.visible = true;
        // Mirror of X1 within the 10-wide frame, with each x replaced by 10 - x. The ellipse's x 2
        // to 4 becomes 6 to 8, so X is 6. The line becomes (2,4)-(6,4), and the base point moves
        // to (2,4).
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>10.0</Width><Height>10.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Ellipse><X>6.0</X><Y>3.0</Y><Width>2.0</Width><Height>2.0</Height><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Ellipse><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // X2 keeps Y 3, Width 2 and Height 2. Only the ellipse's X, the line's x values and BaseX
        // change, for example 4 becomes 6 and 8 becomes 2.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Ninth save.
        customObjectDao.save(object);

        // XP1
        object.objectId = "03142013213225000879";
        // Third connector entry.
        object.name = "XP1";
        // Connectors group again.
        object.type = "03142013213115000798";
        object.visible = true;
        // A three-point line (2,2)-(4,4)-(2,6) forms a chevron whose tip (4,4) starts the line to
        // (8,4). Base point (8,4) is that line's far end.
        object.xml = "<CustomObject><BaseX>8.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>10.0</Width><Height>10.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"4.0\" y=\"4.0\"/><Vertice order=\"2\" x=\"2.0\" y=\"6.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"4.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // XP1 has no ellipse. Each chevron arm runs 2 in x and 2 in y from the tip, so both meet
        // the straight line at 45 degrees. Both lines keep stroke width 0.3.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Tenth save.
        customObjectDao.save(object);

        // XP2
        object.objectId = "03142013214440000613";
        // Fourth connector entry.
        object.name = "XP2";
        // Connectors group again.
        object.type = "03142013213115000798";
        object.visible = true;
        // Mirror of XP1 with each x replaced by 10 - x. For example, (2,2) becomes (8,2), and the
        // base point becomes (2,4).
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>10.0</Width><Height>10.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"8.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"4.0\"/><Vertice order=\"2\" x=\"8.0\" y=\"6.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"6.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // Only x values change from XP1: the tip 4 becomes 6, the arm ends 2 become 8, and the
        // line's far end 8 becomes 2.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Eleventh save.
        customObjectDao.save(object);

        // XP3
        object.objectId = "03142013215156000263";
        // Fifth connector entry.
        object.name = "XP3";
        // Connectors group again.
        object.type = "03142013213115000798";
        object.visible = true;
        // The chevron (4,2)-(2,4)-(4,6) points the other way from XP1's, with its tip at (2,4).
        // The straight line spans the full x 2 to 8. Base point (8,4) is its right end.
        object.xml = "<CustomObject><BaseX>8.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>10.0</Width><Height>10.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"4.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"4.0\"/><Vertice order=\"2\" x=\"4.0\" y=\"6.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // In XP3 the chevron's tip (2,4) is also where the straight line starts. That line is 6
        // long here, against 4 in XP1, whose line starts at the tip (4,4).
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Twelfth save.
        customObjectDao.save(object);

        // XP4
        object.objectId = "03142013215059000561";
        // Sixth and last connector entry.
        object.name = "XP4";
        // Connectors group again.
        object.type = "03142013213115000798";
        object.visible = true;
        // Mirror of XP3 with each x replaced by 10 - x. The chevron becomes (6,2)-(8,4)-(6,6), and
        // the base point becomes (2,4).
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>4.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>10.0</Width><Height>10.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"4.0\"/><Vertice order=\"2\" x=\"6.0\" y=\"6.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"2.0\" y=\"4.0\"/><Vertice order=\"1\" x=\"8.0\" y=\"4.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // The straight line still spans (2,4)-(8,4). The tip (8,4) lies on its right end, opposite
        // the base point (2,4).
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Thirteenth save, closing the Connectors group.
        customObjectDao.save(object);

        // Chassis ground
        object.objectId = "03142013212216000813";
        // First of three ground entries.
        object.name = "Chassis";
        // Ground group; Earth and Signal use the same type.
        object.type = "03142013211344000625";
        object.visible = true;
        // All three ground symbols share base point (10,6), the top of the lead (10,6)-(10,10).
        // Chassis adds only the bar (7,10)-(13,10).
        object.xml = "<CustomObject><BaseX>10.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"7.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"13.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // Chassis's bar is 6 wide and centred on x 10, so the lead meets it at its middle.
        // Everything sits within x 7 to 13 and y 6 to 10 of the 20 by 20 frame.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Fourteenth save, the first with the Ground type.
        customObjectDao.save(object);

        // Earth ground
        object.objectId = "03142013211422000528";
        // Second ground entry.
        object.name = "Earth";
        // Ground group again.
        object.type = "03142013211344000625";
        object.visible = true;
        // Chassis plus two shorter bars, each 1 narrower on both sides and 1 lower. The bars are
        // 7-13 at y 10, 8-12 at y 11 and 9-11 at y 12.
        object.xml = "<CustomObject><BaseX>10.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Line><Vertices><Vertice order=\"0\" x=\"7.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"13.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"8.0\" y=\"11.0\"/><Vertice order=\"1\" x=\"12.0\" y=\"11.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"9.0\" y=\"12.0\"/><Vertice order=\"1\" x=\"11.0\" y=\"12.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // Each bar is 2 narrower than the one above: 6, then 4, then 2, with the last from x 9 to
        // 11 at y 12. All three stay centred on x 10.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Fifteenth save.
        customObjectDao.save(object);

        // Signal ground
        object.objectId = "03142013212248000444";
        // Third and last ground entry.
        object.name = "Signal";
        // Ground group again.
        object.type = "03142013211344000625";
        object.visible = true;
        // The lead ends on a triangle (8,10)-(12,10)-(10,12) instead of bars. It is drawn as a
        // Polygon with DrawFill false.
        object.xml = "<CustomObject><BaseX>10.0</BaseX><BaseY>6.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>20.0</Width><Height>20.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"8.0\" y=\"10.0\"/><Vertice order=\"1\" x=\"12.0\" y=\"10.0\"/><Vertice order=\"2\" x=\"10.0\" y=\"12.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Line><Vertices><Vertice order=\"0\" x=\"10.0\" y=\"6.0\"/><Vertice order=\"1\" x=\"10.0\" y=\"10.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";
        // Signal's triangle has a 4-wide top edge at y 10, where the lead ends. It reaches down to
        // (10,12), the same depth as Earth's lowest bar.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Sixteenth save, closing the Ground group.
        customObjectDao.save(object);

        // OP1
        object.objectId = "03142013210100000503";
        // First of four amplifier entries.
        object.name = "OP1";
        // Operation amplifiers group; OP2 to OP4 use the same type.
        object.type = "03142013210009000642";
        object.visible = true;
        // The triangle (5,2)-(17,9)-(5,16) is the body. Input leads run (5,5)-(2,5) and
        // (5,13)-(2,13), and the output lead runs (17,9)-(20,9). Base point (2,5) is the upper
        // input lead's outer end. Here "+" is at y 6 beside the upper input and "-" is at y 14
        // beside the lower one.
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>5.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/><Vertice order=\"2\" x=\"5.0\" y=\"16.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>11.0</X><Y>17.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>11.0</X><Y>4.0</Y><TextSize>4.0</TextSize><Value>OP</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>5.5</X><Y>6.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"13.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>5.5</X><Y>14.0</Y><TextSize>4.0</TextSize><Value>-</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
        // OP1's input leads at y 5 and 13 are each 3 inside the body's corners at y 2 and 16, and
        // 4 either side of the output at y 9. Input lines are stored from the body outward,
        // (5,5)-(2,5), but the output is stored from its outer end inward, (20,9)-(17,9).
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Seventeenth save, the first with the Operation amplifiers type.
        customObjectDao.save(object);

        // OP2
        object.objectId = "03142013211230000077";
        // Second amplifier entry.
        object.name = "OP2";
        // Operation amplifiers group again.
        object.type = "03142013210009000642";
        object.visible = true;
        // Same as OP1 with the "+" and "-" labels swapped: "+" is at y 14 and "-" is at y 6.
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>5.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/><Vertice order=\"2\" x=\"5.0\" y=\"16.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>11.0</X><Y>17.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>11.0</X><Y>4.0</Y><TextSize>4.0</TextSize><Value>OP</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>5.5</X><Y>14.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"13.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>5.5</X><Y>6.0</Y><TextSize>4.0</TextSize><Value>-</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
        // The shape list keeps OP1's order. The "+" text is still fourth and the "-" still last;
        // only their Y values change.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Eighteenth save.
        customObjectDao.save(object);

        // OP3
        object.objectId = "03142013212606000899";
        // Third amplifier entry.
        object.name = "OP3";
        // Operation amplifiers group again.
        object.type = "03142013210009000642";
        object.visible = true;
        // OP1's labels plus two vertical stubs at x 11, spanning y 2.5 to 5.5 and 12.5 to 15.5.
        // The "OP" and "[###]" texts move from x 11 to x 14 so they do not overlap the stubs.
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>5.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/><Vertice order=\"2\" x=\"5.0\" y=\"16.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>14.0</X><Y>17.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>14.0</X><Y>4.0</Y><TextSize>4.0</TextSize><Value>OP</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>5.5</X><Y>6.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"13.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"2.5\"/><Vertice order=\"1\" x=\"11.0\" y=\"5.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"12.5\"/><Vertice order=\"1\" x=\"11.0\" y=\"15.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>5.5</X><Y>14.0</Y><TextSize>4.0</TextSize><Value>-</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
        // The stubs end on the body's edges. At x 11 the top edge from (5,2) to (17,9) is at y 2 +
        // 7 × 6/12 = 5.5, and the bottom edge from (5,16) is at 16 − 7 × 6/12 = 12.5. So each stub
        // runs 3 outward from the body, up to 2.5 and down to 15.5.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Nineteenth save.
        customObjectDao.save(object);

        // OP4
        object.objectId = "03142013212416000690";
        // Fourth and last amplifier entry.
        object.name = "OP4";
        // Operation amplifiers group again.
        object.type = "03142013210009000642";
        object.visible = true;
        // OP3 with OP2's label order: "+" at y 14 and "-" at y 6. The stubs and the text at x 14
        // are as in OP3.
        object.xml = "<CustomObject><BaseX>2.0</BaseX><BaseY>5.0</BaseY><ObjectGridSpacing>0.5</ObjectGridSpacing><IsShowGrid>true</IsShowGrid><IsAdaptiveGrid>true</IsAdaptiveGrid><IsShowMeasure>true</IsShowMeasure><Width>25.0</Width><Height>25.0</Height><Orientation>Landscape</Orientation><IsSnapToGrid>true</IsSnapToGrid><Canvas><Polygon><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"2.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/><Vertice order=\"2\" x=\"5.0\" y=\"16.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect><FillColor>-16777216</FillColor><DrawFill>false</DrawFill><ShaderEffect>0</ShaderEffect></Paint></Polygon><Text><X>14.0</X><Y>17.0</Y><TextSize>4.0</TextSize><Value>[###]</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>14.0</X><Y>4.0</Y><TextSize>4.0</TextSize><Value>OP</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Text><X>5.5</X><Y>14.0</Y><TextSize>4.0</TextSize><Value>+</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"5.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"5.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"5.0\" y=\"13.0\"/><Vertice order=\"1\" x=\"2.0\" y=\"13.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"2.5\"/><Vertice order=\"1\" x=\"11.0\" y=\"5.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"20.0\" y=\"9.0\"/><Vertice order=\"1\" x=\"17.0\" y=\"9.0\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Line><Vertices><Vertice order=\"0\" x=\"11.0\" y=\"12.5\"/><Vertice order=\"1\" x=\"11.0\" y=\"15.5\"/></Vertices><Paint><StrokeColor>-16777216</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.3</StrokeWidth><PathEffect>0</PathEffect></Paint></Line><Text><X>5.5</X><Y>6.0</Y><TextSize>4.0</TextSize><Value>-</Value><Paint><StrokeColor>-16777216</StrokeColor></Paint></Text></Canvas></CustomObject>";
        // OP4's "+" and "-" texts start at x 5.5, 0.5 inside the body's left edge at x 5, near the
        // input leads at y 5 and 13.
        object.renderPreview(scaleHelper);
        object.timeCreated = SchematicUtils.getTimestamp();
        // Twentieth and final save. The shared object still holds OP4's values afterwards, but it
        // is local to this method and goes out of scope when the method returns.
        customObjectDao.save(object);
    }
}
