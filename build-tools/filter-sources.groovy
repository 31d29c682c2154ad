// Runs inside Maven (gmavenplus-plugin, goal execute, phase initialize).
// Copies the .java and .kt files of src/main/java, and of stubs/ (stand-ins for outside code), to
// target/filtered-sources (the build's source directory),
// less those that excluded-sources.txt lists (one path or Ant-style pattern a line, relative to src/main/java;
// blank lines and lines starting with # are skipped: the files that do not compile yet), and less those that the
// README's section "What stays out of the build for good" names (each bullet's first `path`). Both lists name files
// of src/main/java; every stand-in of stubs/ is compiled, and one under the path of a tree file takes its place;
// stubs/cloud/ and stubs/tv/ go to the test sources instead.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

def src = new File(project.basedir, 'src/main/java')
def out = new File(project.build.directory, 'filtered-sources')
def list = new File(project.basedir, 'excluded-sources.txt')
def antToRegex = { String p ->
  def sb = new StringBuilder()
  int i = 0
  while (i < p.length()) {
    char c = p.charAt(i)
    if (p.startsWith('**/', i)) { sb << '(?:.*/)?'; i += 3; continue }
    if (p.startsWith('**', i)) { sb << '.*'; i += 2; continue }
    if (c == '*') sb << '[^/]*'
    else if (c == '?') sb << '[^/]'
    else sb << java.util.regex.Pattern.quote(c as String)
    i++
  }
  if (p.endsWith('/')) sb << '.*'
  java.util.regex.Pattern.compile(sb.toString())
}
def lines = list.exists() ? list.readLines()*.trim().findAll { it && !it.startsWith('#') } : []
def readme = new File(project.basedir, 'README.md')
if (readme.exists()) {
  def section = (readme.text =~ /(?s)## What stays out of the build for good\n(.*?)(?:\n## |\z)/)
  if (section.find()) section.group(1).eachLine { l -> def m = (l =~ /^- `([^`]+)`/); if (m.find()) lines << m.group(1) }
}
def patterns = lines.collect { antToRegex(it) }
out.deleteDir(); out.mkdirs()
int kept = 0, skipped = 0
[src, new File(project.basedir, 'stubs')].findAll { it.isDirectory() }.each { root ->
  root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    def rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (root == src && patterns.any { it.matcher(rel).matches() }) { skipped++; return }
    if (root != src && (rel.startsWith('cloud/') || rel.startsWith('tv/'))) return
    def t = new File(out, rel); t.parentFile.mkdirs()
    Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING)
    kept++
  }
}
log.info("filter-sources: ${kept} files in the build, ${skipped} excluded by ${list.name}")
// stubs/cloud is the cloud service replacement that the tests and the start command run: test code, not the app's
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/cloud').path)
// stubs/tv is the stand-in TV that the tests and the start command cast to: test code too
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/tv').path)
