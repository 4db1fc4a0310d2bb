// Stand-in backend for the app, built only from served packages (parse-server, express).
// Parse Server at http://127.0.0.1:1337/parse (app id "traditionalfamily", PostgreSQL, files on
// disk in ./files) and placeholder images at http://127.0.0.1:1337/images/.
// At start every data/<refCode>.json is uploaded as a Parse file and the AppXML row
// {refCode, jsonFile, jsonChangeTag} is created or updated; rows without a data file are removed.
// Prints "parse-stub ready" once seeding is done. Started by start.sh.
process.env.PARSE_SERVER_LOGS_FOLDER = 'null';
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const HOST = '127.0.0.1', PORT = 1337;
const SERVER_URL = `http://${HOST}:${PORT}/parse`;
const APP_ID = 'traditionalfamily', MASTER_KEY = 'stubMasterKey';
const DATA = path.join(__dirname, 'data');

async function api(method, route, body, type = 'application/json') {
  const res = await fetch(SERVER_URL + route, {
    method, body,
    headers: { 'X-Parse-Application-Id': APP_ID, 'X-Parse-Master-Key': MASTER_KEY, 'Content-Type': type },
  });
  if (!res.ok) throw new Error(`${method} ${route}: ${res.status} ${await res.text()}`);
  return res.json();
}

async function seed() {
  const files = fs.readdirSync(DATA).filter(f => /^\d+\.json$/.test(f)).sort();
  const refCodes = files.map(f => Number(f.slice(0, -5)));
  const { results: rows } = await api('GET', '/classes/AppXML?limit=10000');
  for (const row of rows.filter(r => !refCodes.includes(r.refCode))) {
    await api('DELETE', `/classes/AppXML/${row.objectId}`);
    await api('DELETE', `/files/${row.jsonFile.name}`).catch(() => {});
  }
  for (const [i, file] of files.entries()) {
    const refCode = refCodes[i];
    const text = fs.readFileSync(path.join(DATA, file), 'utf8');
    JSON.parse(text); // fail loudly on a broken data file
    const tag = crypto.createHash('sha1').update(text).digest('hex').slice(0, 12);
    const row = rows.find(r => r.refCode === refCode);
    if (row && row.jsonChangeTag === tag && (await fetch(row.jsonFile.url)).ok) continue;
    const uploaded = await api('POST', `/files/${file}`, text);
    const body = JSON.stringify({ refCode, jsonFile: { __type: 'File', name: uploaded.name }, jsonChangeTag: tag });
    if (row) {
      await api('PUT', `/classes/AppXML/${row.objectId}`, body);
      await api('DELETE', `/files/${row.jsonFile.name}`).catch(() => {});
    } else {
      await api('POST', '/classes/AppXML', body);
    }
  }
  return refCodes;
}

async function main() {
  const server = new ParseServer({
    appId: APP_ID,
    masterKey: MASTER_KEY,
    databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
    filesAdapter: new FSFilesAdapter(),
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.use('/images', express.static(path.join(__dirname, 'images')));
  await new Promise((resolve, reject) => app.listen(PORT, HOST, e => (e ? reject(e) : resolve())));
  const refCodes = await seed();
  console.log(`parse-stub ready: ${refCodes.length} refCodes seeded (${refCodes.join(' ')})`);
}

main().catch(e => { console.error('parse-stub failed:', e); process.exit(1); });
