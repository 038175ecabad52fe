#!/usr/bin/env bash
# Stand-in for Amazon Redshift: starts PostgreSQL on loopback port 5433 (Debian's postgresql,
# installed when missing), its data in /tmp, with the database "warehouse" owned by the user
# "loader" (password "loader"), and RedshiftProxy.java in front of it on the Redshift port 5439.
# Safe to run again while the stand-in is up.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
pg_port=5433

if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)

# initdb and postgres refuse to run as root.
as_owner() {
    if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}

# A new cluster whenever none answers: an earlier run's may still be locked by its ended server.
if ! "$bin/pg_isready" -q -h 127.0.0.1 -p $pg_port; then
    data=$(mktemp -d /tmp/redshift-standin.XXXXXX)
    [ "$(id -u)" != 0 ] || chown postgres "$data"
    as_owner "$bin/initdb" -D "$data" -U postgres --auth-local=trust --auth-host=md5 >/dev/null
    as_owner "$bin/pg_ctl" -D "$data" -l "$data/postgres.log" -w -o "-h 127.0.0.1 -p $pg_port -k $data" start
    as_owner "$bin/psql" -q -h "$data" -p $pg_port -U postgres -c "create user loader password 'loader'" -c "create database warehouse owner loader"
fi

listening() {
    (exec 3<>/dev/tcp/127.0.0.1/5439) 2>/dev/null
}
if ! listening; then
    nohup java "$here/RedshiftProxy.java" 5439 $pg_port >/tmp/redshift-proxy.log 2>&1 &
    for _ in $(seq 100); do
        listening && exit 0
        sleep 0.2
    done
    echo "The proxy did not start: see /tmp/redshift-proxy.log" >&2
    exit 1
fi
