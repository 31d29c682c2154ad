// Runs inside Maven (gmavenplus-plugin, goal execute, phase generate-sources) in the app module.
//  1. extracts res/ of every AAR dependency (compile/runtime scope) to target/aar-res/<g>__<a>/res
//  2. rewrites what Debian's aapt (Android 10, API 29) cannot read (see sanitize* below)
//  3. runs aapt package: R.java for the app and every library package (--extra-packages),
//     and a resources apk (target/resources.ap_) linked against framework-res.apk
//  4. adds target/generated-sources/r to the compile source roots (kotlinc and javac both see it)
//  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

def P = { String k, String d -> project.properties.getProperty(k) ?: d }
def aapt = P('android.aapt', 'aapt')
def frameworkApk = P('android.framework.apk', '/usr/share/android-framework-res/framework-res.apk')
def maxApi = P('android.aapt.maxApi', '29') as int
def target = new File(project.build.directory)
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, 'src/main/res')
def appAssets = new File(project.basedir, 'src/main/assets')
def aarRes = new File(target, 'aar-res'); aarRes.deleteDir(); aarRes.mkdirs()
def genDir = new File(target, 'generated-sources/r'); genDir.deleteDir(); genDir.mkdirs()
def apk = new File(target, 'resources.ap_')

// --- what the framework apk knows (android:attr/..., android:color/..., ...)
def known = new HashSet<String>()
def dump = [aapt, 'dump', 'resources', frameworkApk].execute()
dump.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+)/); if (m.find()) known << m.group(1) }
dump.waitFor()
if (known.size() < 1000) throw new IllegalStateException("could not read ${frameworkApk} with ${aapt}")

// --- 1. extract
def libs = []   // [dir, package, hasSymbols]
project.artifacts.findAll { it.type == 'aar' && it.scope in ['compile', 'runtime'] }.sort { it.id }.each { a ->
  new ZipFile(a.file).withCloseable { z ->
    def man = z.getEntry('AndroidManifest.xml')
    def pkg = man ? ((z.getInputStream(man).text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    def rtxt = z.getEntry('R.txt')
    def hasSymbols = rtxt != null && rtxt.size > 0
    def dir = new File(aarRes, "${a.groupId}__${a.artifactId}")
    int n = 0
    z.entries().findAll { !it.directory && it.name.startsWith('res/') }.each { e ->
      def qual = e.name.split('/')[1]
      def v = (qual =~ /-v(\d+)(?:$|-)/)
      if (v.find() && (v.group(1) as int) > maxApi) return        // resources for API > 29: aapt 29 can't link them
      def f = new File(dir, e.name); f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes; n++
    }
    libs << [dir: new File(dir, 'res'), pkg: pkg, sym: hasSymbols, n: n, id: a.id]
  }
}

// --- 2. sanitize for aapt 1 / API 29
def macros = [:]
def resDirs = libs.findAll { it.n > 0 }*.dir
def valueFiles = [], xmlFiles = []
resDirs.each { d -> d.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.parentFile.name.startsWith('values') ? valueFiles : xmlFiles) << f } }
valueFiles.each { f ->   // <macro> (aapt2 only): collect and drop
  def t = f.text
  if (t.contains('<macro')) {
    t = t.replaceAll(/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' }
    f.text = t
  }
}
// <dimen>30%</dimen> (a fraction in a dimen, aapt2 only): becomes a fraction resource, references follow
def fractionDimens = new HashSet<String>()
valueFiles.each { f ->
  def t = f.text
  if (t =~ /<dimen\s+name="[^"]+"\s*>\s*-?[0-9.]+%p?\s*<\/dimen>/) {
    f.text = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/) { all, n, v ->
      fractionDimens << n; "<item type=\"fraction\" name=\"${n}\">${v}</item><dimen name=\"${n}\">0dp</dimen>" }
  }
}
def placeholderAttrs = new TreeSet<String>()
def unknownAndroidAttr = { String n -> !known.contains("attr/" + n) }
int fixes = 0
valueFiles.each { f ->
  def t = f.text, o = t
  t = t.replaceAll(/@dimen\/([A-Za-z0-9_.]+)/) { all, n -> fractionDimens.contains(n) ? "@fraction/${n}" : all }
  t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
  // <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>
  t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
  t = t.replaceAll(/(?s)<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
  // style items / styleable attrs for android: attributes newer than API 29
  t = t.replaceAll(/(?s)<item\s+name="android:([A-Za-z0-9_]+)"\s*>.*?<\/item>/) { all, n -> unknownAndroidAttr(n) ? '' : all }
  // <attr name="android:x"/> in a styleable: drop if newer than API 29; a format="..." on it is a redefinition for aapt 1
  // unknown ones become an own attr "android_x", so that the generated field Styleable_android_x, which the
  // library's code reads, still exists (it is just never set)
  t = t.replaceAll(/<attr\s+([^>]*?)name="android:([A-Za-z0-9_]+)"([^>]*?)\/>/) { all, pre, n, post ->
    if (unknownAndroidAttr(n)) { placeholderAttrs << n; "<attr name=\"android_${n}\"/>" } else "<attr name=\"android:${n}\"/>" }
  // an attr listed twice in one declare-styleable
  t = t.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
    def seen = new HashSet()
    open + body.replaceAll(/<attr\s+name="([^"]+)"\s*\/>/) { a2, n -> seen.add(n) ? a2 : '' } + close
  }
  // references to framework resources newer than API 29: drop the item that uses them
  t = t.replaceAll(/(?s)<item\s+name="[^"]+"\s*>\s*[@?]android:(?:attr\/)?([a-z]+\/)?([A-Za-z0-9_.]+)\s*<\/item>/) { all, ty, n ->
    def key = (ty ?: 'attr/') + n
    known.contains(key) ? all : ''
  }
  if (t != o) { f.text = t; fixes++ }
}
// non-values XML: drop android: attributes newer than API 29, inline @macro, split out <aapt:attr> (aapt2 only)
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def tf = TransformerFactory.newInstance()
def ANDROID = 'http://schemas.android.com/apk/res/android', AAPT = 'http://schemas.android.com/aapt'
def typeOf = { String root ->
  switch (root) {
    case ['objectAnimator', 'animator', 'set', 'propertyValuesHolder']: return 'animator'
    case ['pathInterpolator', 'linearInterpolator', 'accelerateInterpolator', 'decelerateInterpolator',
          'accelerateDecelerateInterpolator', 'overshootInterpolator', 'anticipateInterpolator']: return 'interpolator'
    case 'gradient': return 'color'
    default: return 'drawable'
  }
}
xmlFiles.each { f ->
  def t = f.text, o = t
  t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
  t = t.replaceAll(/\s+android:([A-Za-z0-9_]+)="[^"]*"/) { all, n -> unknownAndroidAttr(n) ? '' : all }
  // aapt2 resolves @id/x before x is declared; aapt 1 needs @+id/x
  t = t.replace('="@id/', '="@+id/')
  if (t.contains(AAPT)) {
    def doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(t.getBytes('UTF-8')))
    int k = 0
    def base = f.name.replaceAll(/\.xml$/, '')
    while (true) {
      def list = doc.getElementsByTagNameNS(AAPT, 'attr')
      if (list.length == 0) break
      def el = list.item(list.length - 1)           // innermost last: extract inner ones first
      def child = (0..<el.childNodes.length).collect { el.childNodes.item(it) }.find { it.nodeType == 1 }
      def name = el.getAttribute('name')
      def ty = typeOf(child.localName)
      def resName = "${base}__aapt${k++}"
      def nd = dbf.newDocumentBuilder().newDocument()
      def imported = nd.importNode(child, true)
      nd.appendChild(imported)
      if (!imported.hasAttribute('xmlns:android')) imported.setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:android', ANDROID)
      def qual = f.parentFile.name.contains('-') ? f.parentFile.name.substring(f.parentFile.name.indexOf('-')) : ''
      def outF = new File(f.parentFile.parentFile, "${ty}${qual}/${resName}.xml"); outF.parentFile.mkdirs()
      def tr = tf.newTransformer(); tr.setOutputProperty(OutputKeys.INDENT, 'no')
      tr.transform(new DOMSource(nd), new StreamResult(outF))
      def parent = el.parentNode
      def attrName = name.contains(':') ? name.substring(name.indexOf(':') + 1) : name
      if (name.startsWith('android:')) parent.setAttributeNS(ANDROID, 'android:' + attrName, "@${ty}/${resName}")
      else parent.setAttribute(name, "@${ty}/${resName}")
      parent.removeChild(el)
    }
    def root = doc.documentElement
    if (root.hasAttribute('xmlns:aapt')) root.removeAttribute('xmlns:aapt')
    def sw = new StringWriter()
    tf.newTransformer().transform(new DOMSource(doc), new StreamResult(sw))
    t = sw.toString()
  }
  if (t != o) { f.text = t; fixes++ }
}
def compatRes = new File(aarRes, '_api29-placeholders/res')
new File(compatRes, 'values').mkdirs()
new File(compatRes, 'values/attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
  placeholderAttrs.collect { "  <attr name=\"android_${it}\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" }.join('\n') +
  '\n</resources>\n'
resDirs << compatRes
log.info("aapt: placeholder attrs for android: attributes newer than API ${maxApi}: ${placeholderAttrs}")
log.info("aapt: ${libs.size()} AARs, ${resDirs.size()} with res, ${macros.size()} macros inlined, ${fixes} files rewritten")

// --- 3. aapt package
def extra = (libs.findAll { it.sym && it.pkg }*.pkg + P('android.extraPackages', '').tokenize(':')).unique()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkApk, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', target.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
if (extra) cmd += ['--extra-packages', extra.join(':')]
new File(target, 'aapt-command.txt').text = cmd.join(' \\\n  ')
def pr = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
def outText = pr.inputStream.text
def rc = pr.waitFor()
new File(target, 'aapt-output.txt').text = outText
if (rc != 0) {
  log.error(outText.readLines().take(60).join('\n'))
  throw new IllegalStateException("aapt failed (${rc}), see target/aapt-output.txt and target/aapt-command.txt")
}
log.info("aapt: R.java for ${extra.size() + 1} packages, resources in ${apk}")

// --- 4. compile source root
project.addCompileSourceRoot(genDir.path)

// --- 5. Robolectric: binary resources from the aapt apk (keys read by org.robolectric.internal.DefaultManifestFactory 4.18.1)
def pkg = (manifest.text =~ /package="([^"]+)"/).with { it.find(); it.group(1) }
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=${pkg}\n"
