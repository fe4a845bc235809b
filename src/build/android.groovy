// Runs inside Maven (gmavenplus-plugin, phase generate-sources). Bound: project, session, log.
// 1. unpacks every resolved AAR (direct and transitive, any scope) to target/aar/<groupId>/<artifactId>
// 2. puts each AAR's classes.jar (and libs/*.jar) on Maven's class paths (compile, test, surefire)
// 3. merges the AAR manifests' <application> entries and permissions into target/android/AndroidManifest.xml
// 4. runs aapt: target/android/resources.ap_ + R.java for the app and every library package
// 5. adds target/generated-sources/r (R.java, BuildConfig.java) as a source root
// 6. compiles src/main/java plus the library stand-ins in stubs/android; the backend stand-in
//    stubs/server/java is a test source root
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact

def props = project.properties
String appPackage = props['android.package']
String frameworkRes = props['android.framework.res']
String aapt = props['android.aapt'] ?: 'aapt'
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
File androidDir = new File(target, 'android')
File rDir = new File(target, 'generated-sources/r')
androidDir.mkdirs()

// Rewrites of AAR values*/*.xml that Debian's aapt (v1, API 29) can't read but that mean the same to aapt2.
// Bump RES_FIXES when changing them: AARs unpacked with older rules are unpacked again.
final String RES_FIXES = 'res-fixes-3'
def fixLog = [:].withDefault { 0 }
def fixValues = { File f, String coords ->
    String t = f.getText('UTF-8')
    String fixed = t
    // 1. a format on framework attributes inside <declare-styleable> (constraintlayout 2.x:
    //    <attr format="float" name="android:alpha"/>): aapt: 'Attribute "android:alpha" has already been defined'
    fixed = fixed.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                 .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
    if (fixed != t) { fixLog["${coords}: format dropped from android: attrs"]++; t = fixed }
    // 2. AGP 4+ writes <id name="x"/> and <font name="x">@font/y</font>; aapt v1 only knows
    //    <item type="id" .../> / <item type="font" ...> ('Found tag id where item is expected')
    fixed = fixed.replaceAll(/<(id|font)(\s+name="[^"]*")\s*\/>/, '<item type="$1"$2/>')
                 .replaceAll(/(?s)<(id|font)(\s+name="[^"]*")\s*>(.*?)<\/\1>/, '<item type="$1"$2>$3</item>')
    if (fixed != t) { fixLog["${coords}: <id>/<font> written as <item type=...>"]++; t = fixed }
    if (t != f.getText('UTF-8')) f.setText(t, 'UTF-8')
}
def fixOtherXml = { File f, String coords ->
    String t = f.getText('UTF-8')
    String fixed = t
    // 3. forward references to an id that the same file declares further down ('@id/x' before '@+id/x'):
    //    aapt2 accepts them, aapt v1 says 'No resource found that matches the given name'. '@+id/x' means the same.
    def declaredIds = (t =~ /"@\+id\/([A-Za-z0-9_.]+)"/).collect { it[1] } as Set
    if (declaredIds) fixed = fixed.replaceAll(/"@id\/([A-Za-z0-9_.]+)"/) { all, n -> declaredIds.contains(n) ? "\"@+id/${n}\"" : all }
    if (fixed != t) { fixLog["${coords}: forward @id/ references written as @+id/"]++; t = fixed }
    // 4. app:fontProviderSystemFontFamily (androidx.core 1.7+, not in the core 1.3.2 kept here) in font-family XML:
    //    only the system-font shortcut of a downloadable font; dropped
    if (f.parentFile.name.startsWith('font')) {
        fixed = fixed.replaceAll(/\s+[A-Za-z0-9_]+:fontProviderSystemFontFamily="[^"]*"/, '')
        if (fixed != t) { fixLog["${coords}: fontProviderSystemFontFamily dropped from font XML"]++; t = fixed }
    }
    if (t != f.getText('UTF-8')) f.setText(t, 'UTF-8')
}
def unzip = { File zip, File dest, String coords ->
    def stamp = new File(dest, '.unpacked')
    if (stamp.exists() && stamp.lastModified() >= zip.lastModified() && stamp.text == zip.path + '\n' + RES_FIXES) return
    dest.deleteDir(); dest.mkdirs()
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            }
        }
    }
    File res = new File(dest, 'res')
    if (res.isDirectory()) res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) {
            if (f.parentFile.name.startsWith('values')) fixValues(f, coords) else fixOtherXml(f, coords)
        }
    }
    stamp.text = zip.path + '\n' + RES_FIXES
}

// ---- 1 + 2: AARs -> classes.jar on the class path ----------------------------------------------
def artifacts = project.artifacts
if (artifacts.isEmpty()) throw new IllegalStateException('dependencies not resolved yet')
def linked = []   // AARs whose resources go into the app (compile + runtime scope)
def extraArtifacts = new LinkedHashSet(project.resolvedArtifacts ?: artifacts)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    if (a.file.name != 'classes.jar') unzip(a.file, dir, a.id)   // not yet swapped in this build
    File classes = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    a.file = classes               // compile/test class path and surefire now see classes.jar
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-${j.name - '.jar'}", a.version,
                a.scope, 'jar', null, jarHandler)
        extra.file = j
        extraArtifacts << extra
    }
    if (a.scope in ['compile', 'runtime']) linked << [artifact: a, dir: dir]
}
fixLog.each { k, n -> log.info("res fix: ${k} (${n} files)") }
if (extraArtifacts.size() != (project.resolvedArtifacts ?: artifacts).size()) project.resolvedArtifacts = extraArtifacts

// ---- 3: manifest merge (a small subset of AGP's merger, on the DOM) ----------------------------
// Library manifests, nearest first, into the app's: top-level <uses-permission*>, <permission>, <uses-feature>;
// <application> children (<activity|activity-alias|service|receiver|provider|meta-data|uses-library>) keyed by
// tag + android:name (relative names resolved against the library package). An element that is already there
// gets the library's missing children (<meta-data> by name, <intent-filter> by content): this is how Firebase's
// ComponentDiscoveryService collects the component registrars of every firebase-* AAR. ${applicationId} is
// replaced; tools:* attributes are dropped; tools:node="remove" elements are skipped. Not handled: other
// tools: merge rules, <application> attributes of libraries (e.g. core's appComponentFactory), <queries>, <uses-sdk>.
final String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
final String TOOLS_NS = 'http://schemas.android.com/tools'
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def parseXml = { String text -> dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(text))) }
def elements = { org.w3c.dom.Node parent ->
    def out = []; def nl = parent.childNodes
    for (int i = 0; i < nl.length; i++) if (nl.item(i).nodeType == org.w3c.dom.Node.ELEMENT_NODE) out << nl.item(i)
    out }
def stripTools
stripTools = { org.w3c.dom.Element e ->
    def attrs = e.attributes
    for (int i = attrs.length - 1; i >= 0; i--) {
        def at = attrs.item(i)
        if (at.namespaceURI == TOOLS_NS || (at.name == 'xmlns:tools')) e.removeAttributeNode(at)
    }
    elements(e).each { stripTools(it) } }
def classTags = ['activity', 'activity-alias', 'service', 'receiver', 'provider'] as Set
def keyOf = { org.w3c.dom.Element e, String pkg ->
    String n = e.getAttributeNS(ANDROID_NS, 'name') ?: e.getAttributeNS(ANDROID_NS, 'glEsVersion')
    if (!n) return null
    if (classTags.contains(e.localName) && n.startsWith('.')) { n = pkg + n; e.setAttributeNS(ANDROID_NS, 'android:name', n) }
    if (classTags.contains(e.localName) && !n.contains('.')) { n = pkg + '.' + n; e.setAttributeNS(ANDROID_NS, 'android:name', n) }
    e.localName + ' ' + n }
def serialize = { org.w3c.dom.Node n ->
    def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
    tf.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, 'yes')
    def sw = new StringWriter(); tf.transform(new javax.xml.transform.dom.DOMSource(n), new javax.xml.transform.stream.StreamResult(sw))
    sw.toString().replaceAll(/\s+/, ' ') }

File appManifest = new File(base, 'src/main/AndroidManifest.xml')
def doc = parseXml(appManifest.getText('UTF-8').replace('${applicationId}', appPackage))
def manifestEl = doc.documentElement
def appEl = elements(manifestEl).find { it.localName == 'application' }
def present = [:]   // key -> element
elements(manifestEl).each { e -> def k = keyOf(e, appPackage); if (k) present[k] = e }
elements(appEl).each { e -> def k = keyOf(e, appPackage); if (k) present[k] = e }
def libPackages = new LinkedHashSet()
int added = 0, mergedInto = 0
linked.each { l ->
    File mf = new File(l.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def lib = parseXml(mf.getText('UTF-8').replace('${applicationId}', appPackage))
    def root = lib.documentElement
    String pkg = root.getAttribute('package')
    if (pkg && pkg != appPackage) libPackages << pkg
    def candidates = []
    elements(root).each { e ->
        if (e.localName in ['uses-permission', 'uses-permission-sdk-23', 'permission', 'uses-feature']) candidates << [e, false]
        if (e.localName == 'application') elements(e).each { c ->
            if (c.localName in (classTags + ['meta-data', 'uses-library'])) candidates << [c, true] }
    }
    candidates.each { pair ->
        org.w3c.dom.Element e = pair[0]; boolean inApp = pair[1]
        if (e.getAttributeNS(TOOLS_NS, 'node') == 'remove') return
        String k = keyOf(e, pkg)
        if (!k) return
        def existing = present[k]
        if (existing == null) {
            def copy = doc.importNode(e, true); stripTools(copy)
            if (inApp) {
                appEl.appendChild(doc.createTextNode('\n        '))
                appEl.appendChild(doc.createComment(' from ' + l.artifact.id + ' '))
                appEl.appendChild(doc.createTextNode('\n        '))
                appEl.appendChild(copy)
            } else {
                manifestEl.insertBefore(copy, appEl)
                manifestEl.insertBefore(doc.createTextNode('\n    '), appEl)
            }
            present[k] = copy; added++
        } else {
            // same component in another library (or the app): add the children it lacks
            def have = elements(existing)
            elements(e).each { c ->
                boolean dup = c.localName == 'meta-data' ?
                        have.any { it.localName == 'meta-data' && it.getAttributeNS(ANDROID_NS, 'name') == c.getAttributeNS(ANDROID_NS, 'name') } :
                        have.any { serialize(it) == serialize(c) }
                if (!dup) {
                    def copy = doc.importNode(c, true); stripTools(copy)
                    existing.appendChild(doc.createTextNode('\n    '))
                    existing.appendChild(doc.createComment(' from ' + l.artifact.id + ' '))
                    existing.appendChild(copy); mergedInto++
                    have << copy
                }
            }
        }
    }
}
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, 'utf-8')
def sw = new StringWriter()
tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(sw))
String merged = sw.toString()
File mergedManifest = new File(androidDir, 'AndroidManifest.xml')
mergedManifest.setText(merged, 'UTF-8')
log.info("manifest: ${added} elements from ${linked.size()} AARs added, ${mergedInto} child elements merged into existing ones")

// ---- 4: aapt (skipped when nothing it reads has changed) ----------------------------------------
File apk = new File(androidDir, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', mergedManifest.path,
           '-I', frameworkRes,
           '-J', rDir.path,
           '-F', apk.path]
File appResSrc = new File(base, 'src/main/res')
if (appResSrc.isDirectory()) cmd += ['-S', appResSrc.path]      // first -S wins over the later ones
linked.each { l -> File r = new File(l.dir, 'res'); if (r.isDirectory() && r.list().length > 0) cmd += ['-S', r.path] }
File assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]

def inputs = new StringBuilder(cmd.join(' ')).append('\n').append(merged).append('\n')
[appResSrc, assets].findAll { it.isDirectory() }.each { d ->
    d.eachFileRecurse { f -> if (f.isFile()) inputs << f.path << ':' << f.length() << ':' << f.lastModified() << '\n' } }
linked.each { l -> inputs << l.artifact.id << '\n' }
String fingerprint = java.security.MessageDigest.getInstance('SHA-256')
        .digest(inputs.toString().getBytes('UTF-8')).encodeHex().toString()
File stampFile = new File(androidDir, 'aapt.sha256')
File appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
if (apk.exists() && appR.exists() && stampFile.exists() && stampFile.text == fingerprint) {
    log.info("aapt: up to date (${apk})")
} else {
    rDir.deleteDir(); rDir.mkdirs(); stampFile.delete()
    log.info("aapt: ${linked.size()} AARs, extra packages: ${libPackages.join(' ')}")
    log.debug(cmd.join(' '))
    def proc = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
    def output = proc.inputStream.text
    int rc = proc.waitFor()
    output.eachLine { if (it.trim()) log.info("aapt: " + it) }
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code ${rc}: ${cmd.join(' ')}")
    // the app's own R gets constant ids (Java `switch (id) { case R.id.x: }`); library R classes stay
    // non-final like AGP's (the libraries' bytecode reads them with getstatic)
    appR.text = appR.text.replace('public static int ', 'public static final int ')
    stampFile.text = fingerprint
}

// ---- 4b: library R classes cut down to the names in their AAR's R.txt (as AGP's are) -----------
// aapt v1 writes every resource of every package into each library R.java (~100 MB for javac and kotlinc);
// they are written again from the app's R (same ids: one aapt run), with only the library's own names.
if (!new File(rDir, '.trimmed').exists()) {
    String appRText = appR.getText('UTF-8').replaceAll(/(?s)\/\*.*?\*\//, '')
    def decls = [:]   // "type name" -> declaration
    (appRText =~ /(?s)public static final class (\w+) \{(.*?)\n    \}/).each { m ->
        (m[2] =~ /(?s)public static (?:final )?(int(?:\[\])?) (\w+)\s*=\s*(.*?);/).each { d ->
            decls[m[1] + ' ' + d[2]] = "        public static ${d[1]} ${d[2]} = ${d[3].trim()};" }
    }
    int trimmed = 0
    linked.each { l ->
        File mf = new File(l.dir, 'AndroidManifest.xml'), rtxt = new File(l.dir, 'R.txt')
        if (!mf.exists() || !rtxt.exists()) return
        def pm = mf.getText('UTF-8') =~ /package="([^"]+)"/
        if (!pm.find() || pm.group(1) == appPackage) return
        File r = new File(rDir, pm.group(1).replace('.', '/') + '/R.java')
        if (!r.exists()) return
        def byType = [:].withDefault { [] }
        rtxt.eachLine { line -> def p = line.split(' '); if (p.length >= 3 && decls[p[1] + ' ' + p[2]]) byType[p[1]] << decls[p[1] + ' ' + p[2]] }
        def out = new StringBuilder("/* AUTO-GENERATED (aapt), cut down to ${l.artifact.id}'s R.txt. */\npackage ${pm.group(1)};\n\npublic final class R {\n")
        byType.each { type, lines -> out << "    public static final class ${type} {\n" << lines.unique().join('\n') << "\n    }\n" }
        r.setText(out.append('}\n').toString(), 'UTF-8')
        trimmed++
    }
    new File(rDir, '.trimmed').text = 'trimmed'
    log.info("R: ${trimmed} library R classes cut down to their R.txt names")
}

// ---- 4c: BuildConfig -----------------------------------------------------------------------------
File buildConfig = new File(rDir, appPackage.replace('.', '/') + '/BuildConfig.java')
buildConfig.parentFile.mkdirs()
buildConfig.setText("""/** Automatically generated by the build (src/build/android.groovy). */
package ${appPackage};

public final class BuildConfig {
  public static final boolean DEBUG = ${props['android.buildType'] == 'debug'};
  public static final String APPLICATION_ID = "${appPackage}";
  public static final String BUILD_TYPE = "${props['android.buildType']}";
  public static final int VERSION_CODE = ${props['android.versionCode']};
  public static final String VERSION_NAME = "${props['android.versionName']}";
}
""", 'UTF-8')

// ---- 5: R.java as a source root -----------------------------------------------------------------
project.addCompileSourceRoot(rDir.path)

// ---- 6: the library stand-ins ---------------------------------------------------------------------
File stubsAndroid = new File(base, 'stubs/android')
if (stubsAndroid.isDirectory()) project.addCompileSourceRoot(stubsAndroid.path)
File stubsServer = new File(base, 'stubs/server/java')
if (stubsServer.isDirectory()) project.addTestCompileSourceRoot(stubsServer.path)
