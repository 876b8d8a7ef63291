// generate-sources: unpacks the AARs (Album jetified) into the class dirs, runs aapt for R and
// target/resources.ap_, and writes Robolectric's test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import java.util.zip.ZipFile

def unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dest, e.name)
            f.parentFile.mkdirs()
            f.bytes = z.getInputStream(e).bytes
        }
    }
}

def t = new File(project.build.directory)
def base = project.basedir
def res = [], pkgs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def aar = a.file
    if (a.groupId == 'com.yanzhenjie') {
        aar = new File(t, "jetified/$aar.name")
        if (!aar.exists()) {
            def jetifier = Processor.getField('Companion').get(null).createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
            jetifier.transform2([new FileMapping(a.file, aar)] as Set, true, false)
        }
    }
    def dir = new File(t, "aars/$a.groupId/$a.artifactId")
    unzip(aar, dir)
    def test = a.scope == 'test'
    def classes = new File(test ? project.build.testOutputDirectory : project.build.outputDirectory)
    ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: [])).findAll { it.name.endsWith('.jar') }
            .each { unzip(it, classes) }
    if (!test && new File(dir, 'res').isDirectory()) res << new File(dir, 'res')
    if (!test && new File(dir, 'R.txt').length() > 0) pkgs << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}

def r = new File(t, 'generated-sources/r')
r.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$base/src/main/AndroidManifest.xml",
           '-S', "$base/src/main/res"] + res.collectMany { ['-S', it] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', "$base/src/main/assets"]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', r, '-F', "$t/resources.ap_",
        '--extra-packages', pkgs.unique().join(':')]
if (new ProcessBuilder(cmd*.toString()).inheritIO().start().waitFor()) throw new IllegalStateException('aapt failed')

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.hlzy.chicken
"""
