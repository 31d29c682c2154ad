#!/usr/bin/env python3
"""Recomputes excluded-sources.txt: compiles (mvn -o compile), lists every source file that kotlinc or javac
reports an error in, adds it to the list, and compiles again until the build passes. Files that the list names
and that now compile are found by starting from the patterns the list keeps for good (lines from the first line
'# keep' on), so a run always gives the largest set that compiles.  Usage: python3 build-tools/update-exclusions.py
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'excluded-sources.txt')
SRC = 'target/filtered-sources/'
ERR = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(ROOT) + '/' + re.escape(SRC) + r'([^:\[]+\.(?:java|kt))[:\[]')


def read_list():
    head, keep, on = [], [], False
    if os.path.exists(LIST):
        for line in open(LIST).read().splitlines():
            if line.strip() == '# keep':
                on = True
            if on:
                keep.append(line)
            elif line.startswith('#'):
                head.append(line)
    return head, keep


def write_list(head, files, keep):
    with open(LIST, 'w') as f:
        f.write('\n'.join(head + sorted(files) + keep) + '\n')


def main():
    head, keep = read_list()
    files = set()
    for rnd in range(1, 40):
        write_list(head, files, keep)
        log = os.path.join(ROOT, 'target', f'exclusions-round-{rnd}.log')
        os.makedirs(os.path.dirname(log), exist_ok=True)
        with open(log, 'w') as out:
            rc = subprocess.call(['mvn', '-B', '-o', 'compile'], cwd=ROOT, stdout=out, stderr=subprocess.STDOUT)
        text = open(log, errors='replace').read()
        bad = {m.group(1) for m in map(ERR.match, text.splitlines()) if m}
        print(f'round {rnd}: exit {rc}, {len(bad)} files with errors, {len(files)} listed', flush=True)
        if rc == 0:
            return 0
        if not bad:
            print('the build failed without a source error; see ' + log)
            return 1
        files |= bad
    return 1


sys.exit(main())
