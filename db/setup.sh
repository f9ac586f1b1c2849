#!/bin/bash
# Sets up the lexicon database: installs PostgreSQL with apt-get when it is absent, starts it on
# localhost:5432, creates the role and database standup (password standup) when absent, then
# loads db/schema.sql and stubs/lexicon-sample.sql. Run as root; it can be run again.
set -e
cd "$(dirname "$0")/.."

if ! command -v pg_ctlcluster >/dev/null || ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi

# Runs one SQL command as the postgres superuser, from a folder that user can enter.
as_postgres() {
    (cd /tmp && su postgres -c "psql -v ON_ERROR_STOP=1 -qtA -c \"$1\"")
}

if ! pg_isready -q -h localhost -p 5432; then
    version=$(ls /usr/lib/postgresql | sort -n | tail -1)
    if [ ! -d "/etc/postgresql/$version/main" ]; then
        pg_createcluster "$version" main --port 5432
    fi
    pg_ctlcluster "$version" main start
fi

if [ "$(as_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'standup'")" != 1 ]; then
    as_postgres "CREATE ROLE standup LOGIN PASSWORD 'standup'"
fi
if [ "$(as_postgres "SELECT 1 FROM pg_database WHERE datname = 'standup'")" != 1 ]; then
    as_postgres "CREATE DATABASE standup OWNER standup"
fi

export PGPASSWORD=standup PGOPTIONS='-c client_min_messages=warning'
psql -v ON_ERROR_STOP=1 -q -h localhost -p 5432 -U standup -d standup -f db/schema.sql
psql -v ON_ERROR_STOP=1 -q -h localhost -p 5432 -U standup -d standup -f stubs/lexicon-sample.sql
echo "Database standup is ready on localhost:5432."
